/*
 * Records the owner's usage level under Attack. It then adds stab and slash accuracy, small fixed
 * magic accuracy and defence values, and melee power to the builder's stats. The scaled values are
 * truncated after multiplying by id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x5(private val owner: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            plusAssign(Skills.ATTACK, owner.usageLevel)
        }
        builder.stats {
            with(EquipmentStats) {
                plusAssign(stab.accuracy, (4 + id * 10).toInt())
                plusAssign(slash.accuracy, (4 + id * 8).toInt())
                // Slash accuracy is passed twice, first as (4 + id * 8) and then as -4. How the
                // two combine depends on plusAssign.
                plusAssign(slash.accuracy, -4)
                plusAssign(magic.accuracy, 1)
                plusAssign(slash.defence, 2)
                plusAssign(crush.defence, 1)
                plusAssign(powerMelee, (5 + id * 10).toInt())
            }
        }
    }
}
