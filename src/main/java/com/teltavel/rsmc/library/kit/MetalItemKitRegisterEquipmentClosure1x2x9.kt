/*
 * Adds the kit's usageLevel to the Strength entry, then builds stats in which crush accuracy and
 * melee power share one formula, with fixed -4 penalties to stab, slash and magic accuracy.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalItemKitRegisterEquipmentClosure1x2x9(
    private val kit: MetalItemKit,
    private val id: Double
) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            Skills.STRENGTH += kit.usageLevel
        }
        builder.stats {
            EquipmentStats {
                stab.accuracy += -4
                slash.accuracy += -4
                // This uses the same formula as powerMelee, so the two stay equal for any id.
                crush.accuracy += (10.0 + 12.0 * id).toInt()
                magic.accuracy += -4
                powerMelee += (10.0 + 12.0 * id).toInt()
            }
        }
    }

}
