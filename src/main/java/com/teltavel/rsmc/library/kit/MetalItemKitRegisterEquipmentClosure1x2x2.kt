/*
 * Puts the owner's usage level under Attack in the builder's skills. It then adds melee accuracy,
 * slash defence and melee power to its stats. The id-scaled values use fractional coefficients and
 * are truncated to Int.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitRegisterEquipmentClosure1x2x2(private val owner: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            plusAssign(Skills.ATTACK, owner.usageLevel)
        }
        builder.stats {
            with(EquipmentStats) {
                // With id 1.0, stab accuracy is (2.0114 + 6.1752).toInt() = 8.
                plusAssign(stab.accuracy, (2.0114 + id * 6.1752).toInt())
                plusAssign(slash.accuracy, -2)
                plusAssign(crush.accuracy, (2.0114 + id * 5.1752).toInt())
                plusAssign(slash.defence, 1)
                plusAssign(powerMelee, (4.8689 + id * 5.8463).toInt())
            }
        }
    }
}
