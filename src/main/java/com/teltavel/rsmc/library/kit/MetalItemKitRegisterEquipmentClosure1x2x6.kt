/*
 * Fills an equipment builder: skills come from a closure built from the kit, and melee stats grow
 * linearly with id and are truncated to whole numbers.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalItemKitRegisterEquipmentClosure1x2x6(
    private val kit: MetalItemKit,
    private val id: Double
) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(MetalItemKitRegisterEquipmentClosure1x2x6x1(kit))
        builder.stats {
            EquipmentStats {
                stab.accuracy += (2.0 + 1.0 * id).toInt()
                // toInt truncates toward zero, so with id 2.0, 5.2 + 19.6 = 24.8 is stored as 24.
                slash.accuracy += (5.2 + 9.8 * id).toInt()
                crush.accuracy += -2
                slash.defence += 1
                powerMelee += (2.7 + 10.0 * id).toInt()
            }
        }
    }

}
