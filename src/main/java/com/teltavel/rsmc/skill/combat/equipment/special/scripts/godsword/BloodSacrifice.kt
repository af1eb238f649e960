/*
 * Special attack that forces the attack amount through a closure built from this script, then
 * registers a damage callback; both settings are exposed through properties.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

class BloodSacrifice(
    internal val minDamage: Double,
    internal val maxHealth: Float
) : SpecialAttackScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        event.modify {
            // The label is needed because bare this inside modify refers to its receiver, not the
            // script.
            amount.force = BloodSacrificeOnAttackClosure1x1(this@BloodSacrifice)
        }
        event.damage(BloodSacrificeOnAttackClosure2(event, this))
    }

    override val properties: Map<String, Any> get() {
        return propMap(
            ::minDamage,
            ::maxHealth
        )
    }

}
