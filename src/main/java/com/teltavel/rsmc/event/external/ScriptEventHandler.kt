/*
 * Holds one script's event listeners, keyed by exact event class, and runs them when an event of
 * that class arrives. set adds a listener and also records its class in ScriptEventHandlers, so
 * the global subscriber knows to forward that class. captureClasses asks the script to make its
 * registrations. Def builds a handler from a resolved script, or from the parent's script, and
 * stores it under its name.
 */
package com.teltavel.rsmc.event.external

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import net.minecraftforge.eventbus.api.Event
import kotlin.reflect.KClass

class ScriptEventHandler(val script: EventHandlerScript) : PluginObject {
    /**
     * Lookup uses the event's runtime class, so a listener for a superclass does not fire for
     * subclass events.
     */
    private val eventHandlers = mutableMapOf<KClass<out Event>, MutableList<(Event) -> Unit>>()

    fun <T : Event> set(eventClass: KClass<out T>, value: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        eventHandlers.getOrPut(eventClass, ::mutableListOf).add(value as (Event) -> Unit)
        ScriptEventHandlers.captureEventClass(eventClass)
    }

    fun onEvent(event: Event) {
        eventHandlers[event::class]?.forEach { it(event) }
    }

    override fun toDef(): Def {
        return Def(script.toDef())
    }

    class Def(val script: ScriptDef?) : PluginDef<ScriptEventHandler> {
        override fun process(name: String, parent: ScriptEventHandler?, manager: PluginManager) {
            ScriptEventHandlers[name] = ScriptEventHandler(
                script?.let {
                    manager.resolve(it, EventHandlerScript::class)
                } ?: (parent?.script) ?: return
            )
        }
    }

    fun captureClasses() {
        script.registerEvents(this)
    }
}
