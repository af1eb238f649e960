package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.event.combat.AttackEvent

/**
 * Heals the attacker by the damage dealt, at most the script's maximum.
 */
internal class BloodSacrificeOnAttackClosure2(
    private val event: AttackEvent.OnAttack,
    private val s: BloodSacrifice
) : (AttackEvent.Damage) -> Unit {
    override fun invoke(damage: AttackEvent.Damage) {
        event.entity.heal(damage.amount.toFloat().coerceAtMost(s.maxHealth))
    }
}
