package com.teltavel.rsmc.combat

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent

/**
 * Takes part in the combat events of the entity it belongs to.
 */
interface CombatObserver {
    fun isActive(event: CombatEvent): Boolean = true
    fun onAttack(event: AttackEvent.OnAttack) {}
    fun onAttacked(event: AttackEvent.OnAttacked) {}
    fun onKill(event: KillEvent.OnKill) {}
    fun onKilled(event: KillEvent.OnKilled) {}
    fun onRollSelf(event: RollEvent.Self) {}
    fun onRollOther(event: RollEvent.Other) {}

    /**
     * Hands [event] to the matching method if this observer is active for it.
     */
    fun observe(event: CombatEvent) {
        if (!isActive(event)) return
        when (event) {
            is AttackEvent.OnAttack -> onAttack(event)
            is AttackEvent.OnAttacked -> onAttacked(event)
            is KillEvent.OnKill -> onKill(event)
            is KillEvent.OnKilled -> onKilled(event)
            is RollEvent.Self -> onRollSelf(event)
            is RollEvent.Other -> onRollOther(event)
        }
    }
}
