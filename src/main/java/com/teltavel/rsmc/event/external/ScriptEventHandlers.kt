/*
 * A DataManager of ScriptEventHandler, given the Def type and the name eventHandlers. It also
 * subscribes to Forge events and forwards events of any captured class to every handler it holds.
 * postLoad fills the captured set by letting each handler register. clearExtra empties the set.
 */
package com.teltavel.rsmc.event.external

import com.teltavel.rsmc.plugins.api.data.DataManager
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.SubscribeEvent
import kotlin.reflect.KClass

object ScriptEventHandlers : DataManager<ScriptEventHandler>(
    ScriptEventHandler.Def::class,
    listOf("eventHandlers")
) {
    fun captureEventClass(eventClass: KClass<out Event>) {
        capturedClasses.add(eventClass)
    }

    private val capturedClasses = mutableSetOf<KClass<out Event>>()

    /**
     * This is an exact class match, so subclasses of a captured class are not forwarded.
     */
    private fun capture(event: Event): Boolean {
        return event::class in capturedClasses
    }

    @Suppress("unused")
    @SubscribeEvent
    fun onEvent(event: Event) {
        if (capture(event)) forEach { it.onEvent(event) }
    }

    override fun clearExtra() {
        capturedClasses.clear()
    }

    override fun postLoad() {
        forEach { it.captureClasses() }
    }
}
