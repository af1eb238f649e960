/*
 * Forwards every combat callback to the observers getObservers picks for that event. Each of them
 * goes through its own observe, and so through its own isActive check. When this observer is
 * itself reached through observe, its isActive gates the whole forward.
 */
package com.teltavel.rsmc.combat

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent

/**
 * An observer that passes the events on to the observers it holds.
 */
interface CollectionCombatObserver<E : CombatEvent, T : CombatObserver> : CombatObserver {
    fun getObservers(event: E): Collection<T>

    override fun onAttack(event: AttackEvent.OnAttack) = forward(event)
    override fun onAttacked(event: AttackEvent.OnAttacked) = forward(event)
    override fun onKill(event: KillEvent.OnKill) = forward(event)
    override fun onKilled(event: KillEvent.OnKilled) = forward(event)
    override fun onRollSelf(event: RollEvent.Self) = forward(event)
    override fun onRollOther(event: RollEvent.Other) = forward(event)

    @Suppress("UNCHECKED_CAST")
    private fun forward(event: CombatEvent) {
        // E is erased, so this cast checks nothing at run time.
        getObservers(event as E).forEach { it.observe(event) }
    }
}
