/*
 * On each hit that deals positive damage, this moves stamina from the target to the attacker.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

/**
 * A landed hit drains the target's stamina by [drain] and gives the attacker [transfer] of it.
 */
class EnergyDrain(val drain: Double, val transfer: Double) : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            if (amount <= 0.0) return@damage
            val other = event.other.rsmc
            // The drain never takes more than the target has, so its stamina cannot go negative.
            val drained = drain.coerceAtMost(other.staminaPoints)
            other.staminaPoints -= drained
            val self = event.entity.rsmc
            // The attacker gains at most what was actually drained, capped at MAX_STAMINA. For
            // example, drain 20 from a target at 5 with transfer 10 gives the attacker 5.
            self.staminaPoints = (self.staminaPoints + transfer.coerceAtMost(drained)).coerceAtMost(RSMCData.MAX_STAMINA)
        }
    }

    override val properties get() = propMap(::drain, ::transfer)
}
