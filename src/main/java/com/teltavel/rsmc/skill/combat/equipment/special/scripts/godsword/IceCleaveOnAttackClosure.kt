/*
 * A damage callback bound to one attack. For a positive amount, it applies a bind status effect to
 * the target that lasts s.ticks.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect

/**
 * A landed hit binds the target for the script's ticks.
 */
internal class IceCleaveOnAttackClosure(
    private val event: AttackEvent.OnAttack,
    private val s: IceCleave
) : (AttackEvent.Damage) -> Unit {
    override fun invoke(damage: AttackEvent.Damage) {
        if (damage.amount <= 0.0) return
        // The third argument is taken from the attacker through m_142081_(), and the empty map
        // passes no extra parameters.
        event.other.applyStatusEffect(StatusEffectInstance("bind", s.ticks, event.entity.m_142081_(), mapOf()))
    }
}
