/*
 * Configures equipment details for a kit item by adding a Ranged skill entry at the kit's usage
 * level and a ranged accuracy bonus that grows linearly with id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x1x3(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            Skills.RANGED += kit.usageLevel
        }
        builder.stats {
            // The result is truncated toward zero: for id 2.0 the sum is 42.473, so accuracy rises
            // by 42.
            EquipmentStats.ranged.accuracy += (id * 10.485 + 21.503).toInt()
        }
    }

}
