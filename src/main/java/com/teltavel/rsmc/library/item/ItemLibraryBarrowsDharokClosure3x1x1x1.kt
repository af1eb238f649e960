/*
 * Describes a melee equipment piece as a function object on EquipmentDetails.Builder, setting 70
 * Attack and 70 Strength requirements plus its accuracy, defence and melee strength bonuses.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object ItemLibraryBarrowsDharokClosure3x1x1x1: (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        with(builder) {
            skills {
                Skills.ATTACK += 70
                Skills.STRENGTH += 70
            }
            // Only slash and crush accuracy are positive here, while stab accuracy, magic accuracy
            // and ranged defence are reduced.
            stats {
                EquipmentStats.stab.accuracy += -4
                EquipmentStats.slash.accuracy += 103
                EquipmentStats.crush.accuracy += 95

                EquipmentStats.magic.accuracy += -4
                EquipmentStats.ranged.defence += -1

                EquipmentStats.powerMelee += 105
            }
        }
    }
}
