/*
 * Adds the kit's usageLevel to the Attack entry, then builds stats in which slash accuracy, crush
 * accuracy and melee power rise with id, while stab accuracy and ranged defence take fixed
 * penalties.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalItemKitRegisterEquipmentClosure1x2x8(
    private val kit: MetalItemKit,
    private val id: Double
) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            Skills.ATTACK += kit.usageLevel
        }
        builder.stats {
            EquipmentStats {
                stab.accuracy += -2
                slash.accuracy += (4.94 + 10.4 * id).toInt()
                crush.accuracy += (0.91 + 10.2 * id).toInt()
                ranged.defence += -1
                // With id 0.0 this is 7.81, stored as 7.
                powerMelee += (7.81 + 12.8 * id).toInt()
            }
        }
    }

}
