/*
 * A damage callback bound to one attack. For a positive amount, it looks up the target's overhead
 * prayer and removes it if there is one.
 */
package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent

/**
 * A landed hit unbinds the target's overhead (protection) prayer.
 */
internal class SeverOnAttackClosure(private val event: AttackEvent.OnAttack) : (AttackEvent.Damage) -> Unit {
    override fun invoke(damage: AttackEvent.Damage) {
        if (damage.amount <= 0.0) return
        val prayer = event.other.rsmc.prayer
        prayer.getOverhead()?.let { prayer.removePrayer(it) }
    }
}
