/*
 * Special attack that registers a damage callback built from the event and this script, which
 * carries a single tick count also exposed through properties.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript

class IceCleave(
    internal val ticks: Int,
) : SpecialAttackScript {
    override fun onAttack(event: AttackEvent.OnAttack) {
        event.damage(IceCleaveOnAttackClosure(event, this))
    }

    override val properties: Map<String, Any> get() {
        return propMap(
            ::ticks
        )
    }
}
