/*
 * Configures equipment details for a kit item by adding a Ranged skill entry at the kit's usage
 * level, plus ranged accuracy and ranged power bonuses that are each linear in id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x1x5(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            Skills.RANGED += kit.usageLevel
        }
        builder.stats {
            with(EquipmentStats) {
                // For id 2.0 the sum is 12.9446, which truncates to 12.
                ranged.accuracy += (id * 4.072 + 4.8006).toInt()
                // Power uses its own slope and offset: for id 2.0 the sum is 12.1644, which also
                // truncates to 12.
                powerRanged += (id * 4.4759 + 3.2126).toInt()
            }
        }
    }

}
