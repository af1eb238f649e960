/*
 * Fills an equipment builder for a melee piece: its skills block adds 70 to Attack and Strength,
 * and its stats block sets accuracy and melee power.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryBarrowsToragClosure3x1x1x1 : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.apply {
            skills {
                Skills.ATTACK += 70
                Skills.STRENGTH += 70
            }

            stats {
                // Crush is the only accuracy raised, by 85, while stab, slash and magic each drop
                // by 4.
                EquipmentStats.stab.accuracy += -4
                EquipmentStats.slash.accuracy += -4
                EquipmentStats.crush.accuracy += 85
                EquipmentStats.magic.accuracy += -4

                EquipmentStats.powerMelee += 72
            }
        }
    }
}
