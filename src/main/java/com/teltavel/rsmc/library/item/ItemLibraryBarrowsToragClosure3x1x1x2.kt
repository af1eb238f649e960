/*
 * Fills an equipment builder for a defensive piece: its skills block adds 70 to Defence only, and
 * its stats block sets accuracy and defence bonuses.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryBarrowsToragClosure3x1x1x2 : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.apply {
            skills {
                Skills.DEFENCE += 70
            }

            stats {
                EquipmentStats.magic.accuracy += -6
                EquipmentStats.ranged.accuracy += -2

                EquipmentStats.stab.defence += 55
                EquipmentStats.slash.defence += 58
                EquipmentStats.crush.defence += 54
                // Magic defence is lowered by 1, while the other four defence bonuses rise by 54
                // to 62.
                EquipmentStats.magic.defence += -1
                EquipmentStats.ranged.defence += 62
            }
        }
    }
}
