/*
 * Passes the builder to kit.skills, then builds stats with fixed magic and ranged accuracy
 * penalties and with stab, slash, crush and ranged defences that grow with id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalItemKitRegisterEquipmentLegStatsClosure1x2x1(
    private val kit: MetalItemKit,
    private val id: Double
) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        kit.skills(builder)
        builder.stats {
            EquipmentStats {
                magic.accuracy += -21
                ranged.accuracy += -11
                // The Int terms become Double through id, so id 0.5 gives 13.0, stored as 13.
                stab.defence += (8 + 10 * id).toInt()
                slash.defence += (7 + 10 * id).toInt()
                crush.defence += (6 + 9 * id).toInt()
                magic.defence += -4
                ranged.defence += (7 + 10 * id).toInt()
            }
        }
    }

}
