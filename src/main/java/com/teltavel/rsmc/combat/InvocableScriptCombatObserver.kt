/*
 * Routes each combat callback to the script function of the same name, with the event bound as the
 * argument named event. When a callback is reached through observe, the script's isActive function
 * is asked first.
 */
package com.teltavel.rsmc.combat

import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.invokeWithList

/**
 * A [CombatObserver] that calls the functions of the same names in a script, with the event as "event".
 */
interface InvocableScriptCombatObserver : CombatObserver {
    val script: InvocableScript

    override fun isActive(event: CombatEvent): Boolean =
        script.invokeWithList("isActive") { listOf("event" to event) }.getPolyBoolean() ?: true

    override fun onAttack(event: AttackEvent.OnAttack) = call("onAttack", event)
    override fun onAttacked(event: AttackEvent.OnAttacked) = call("onAttacked", event)
    override fun onKill(event: KillEvent.OnKill) = call("onKill", event)
    override fun onKilled(event: KillEvent.OnKilled) = call("onKilled", event)
    override fun onRollSelf(event: RollEvent.Self) = call("onRollSelf", event)
    override fun onRollOther(event: RollEvent.Other) = call("onRollOther", event)

    private fun call(function: String, event: CombatEvent) {
        // Whatever the script function returns is ignored.
        script.invokeWithList(function) { listOf("event" to event) }
    }
}
