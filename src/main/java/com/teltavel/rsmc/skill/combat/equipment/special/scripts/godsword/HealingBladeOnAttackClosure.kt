package com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import kotlin.math.max

/**
 * Heals the attacker and restores its prayer points by shares of the damage, at least the minimums.
 */
internal class HealingBladeOnAttackClosure(
    private val event: AttackEvent.OnAttack,
    private val s: HealingBlade
) : (AttackEvent.Damage) -> Unit {
    override fun invoke(damage: AttackEvent.Damage) {
        val entity = event.entity
        entity.heal(max(damage.amount * s.healthScale, s.minHealth).toFloat())
        entity.rsmc.prayer.addPoints(entity, max(damage.amount * s.prayerScale, s.minPrayer))
    }
}
