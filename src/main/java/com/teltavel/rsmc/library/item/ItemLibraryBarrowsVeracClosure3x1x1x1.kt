/*
 * Configures an EquipmentDetails builder as a function object: one skill entry in the skills
 * block, then melee accuracies, melee power and a prayer entry in the stats block.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryBarrowsVeracClosure3x1x1x1 : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            plusAssign(Skills.ATTACK, 70)
        }
        builder.stats {
            with(EquipmentStats) {
                plusAssign(stab.accuracy, 68)
                // A negative value is passed unchanged.
                plusAssign(slash.accuracy, -2)
                plusAssign(crush.accuracy, 82)
                plusAssign(powerMelee, 72)
                plusAssign(Skills.PRAYER, 6)
            }
        }
    }
}
