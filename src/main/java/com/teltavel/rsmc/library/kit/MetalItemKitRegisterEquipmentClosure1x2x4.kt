/*
 * Records the owner's usage level under Attack in the builder's skills. It then adds melee
 * accuracy, melee power and a Prayer value to the stats. Most of these values are linear in id and
 * truncated to Int.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x4(private val owner: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            plusAssign(Skills.ATTACK, owner.usageLevel)
        }
        builder.stats {
            with(EquipmentStats) {
                plusAssign(stab.accuracy, (1 + id * 7).toInt())
                plusAssign(slash.accuracy, -2)
                plusAssign(crush.accuracy, (6 + id * 9).toInt())
                plusAssign(powerMelee, (4 + id * 8).toInt())
                // A Skills key is passed in the stats block, and id 0.5 gives (1.5).toInt() = 1.
                plusAssign(Skills.PRAYER, (1 + id).toInt())
            }
        }
    }
}
