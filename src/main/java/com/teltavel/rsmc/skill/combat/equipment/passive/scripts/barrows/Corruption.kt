/*
 * On each attack this registers a damage callback. For a positive amount, it subtracts drain from
 * the target's stamina points and clamps them at zero.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

/**
 * Torag's: a landed hit drains the target's stamina by [drain].
 */
class Corruption(val drain: Double) : PassiveEffectScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage {
            if (amount <= 0.0) return@damage
            val other = event.other.rsmc
            // For example, 30 stamina with a drain of 50 leaves 0, not -20.
            other.staminaPoints = (other.staminaPoints - drain).coerceAtLeast(0.0)
        }
    }

    override val properties get() = propMap(::drain)
}
