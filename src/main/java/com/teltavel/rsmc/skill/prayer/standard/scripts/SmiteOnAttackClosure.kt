package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent

/**
 * Drains the target's prayer points by a quarter of the damage.
 */
internal class SmiteOnAttackClosure(private val event: AttackEvent.OnAttack) : (AttackEvent.Damage) -> Unit {
    override fun invoke(damage: AttackEvent.Damage) {
        val other = event.other
        other.rsmc.prayer.addPoints(other, -damage.amount / 4)
    }
}
