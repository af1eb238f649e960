/*
 * Fills an equipment builder by adding the kit's usageLevel to the Attack skill entry, then
 * building melee stats that grow linearly with id, with crush accuracy fixed at -4.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalItemKitRegisterEquipmentClosure1x2x7(
    private val kit: MetalItemKit,
    private val id: Double
) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            Skills.ATTACK += kit.usageLevel
        }
        builder.stats {
            EquipmentStats {
                // Each term truncates toward zero, so with id 1.0, stab accuracy is 7.79 and is
                // stored as 7.
                stab.accuracy += (1.56 + 6.23 * id).toInt()
                slash.accuracy += (2.06 + 8.73 * id).toInt()
                crush.accuracy += -4
                stab.defence += (1.0 + 2.0 * id).toInt()
                slash.defence += (1.62 + 4.01 * id).toInt()
                crush.defence += (0.624 + 1.01 * id).toInt()
                powerMelee += (3.12 + 8.51 * id).toInt()
            }
        }
    }

}
