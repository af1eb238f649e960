/*
 * Adds a configured Modifier to the scale of roll events that non-player entities fire on
 * themselves, chosen by the current difficulty. The Provider builds the difficulty-to-modifier map
 * from string keys, and registerEvents wires onRollSelf to the handler.
 */
package com.teltavel.rsmc.event.external.scripts

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.event.external.EventHandlerScript
import com.teltavel.rsmc.event.external.ScriptEventHandler
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider

import net.minecraft.world.Difficulty
import net.minecraft.world.entity.player.Player

class DifficultyModifier(private val modifiers: Map<Difficulty, Modifier>) : EventHandlerScript {
    @Suppress("unused")
    class Provider(val modifiers: Map<String, Double>?) : BuiltinProvider<DifficultyModifier> {
        override fun getScript(manager: PluginManager): DifficultyModifier? {
            // Keys match Difficulty names ignoring case, and unknown keys are dropped, so {"Hard":
            // 0.5, "foo": 1.0} keeps only HARD. A null map makes getScript return null instead of
            // a script.
            val ms: Map<Difficulty, Modifier> =
                modifiers?.mapNotNull { (k, v) ->
                    (Difficulty.values().firstOrNull { it.name.equals(k, true) }
                        ?.let { it to Modifier("difficulty", v) })
                }?.toMap() ?: return null
            return DifficultyModifier(ms)
        }
    }

    override val properties: Map<String, Map<String, Modifier>>
        get() = mapOf("modifiers" to modifiers.mapKeys { it.key.m_19036_() })

    override fun registerEvents(handler: ScriptEventHandler) {
        handler.set(RollEvent.Self::class, ::onRollSelf)
    }

    private fun onRollSelf(event: RollEvent.Self) {
        val entity = event.entity

        // Players are not scaled by difficulty
        if (entity is Player)
            return

        // A difficulty with no configured entry leaves the scale unchanged.
        modifiers[entity.f_19853_.m_46791_()]?.let { event.scale += it }
    }
}
