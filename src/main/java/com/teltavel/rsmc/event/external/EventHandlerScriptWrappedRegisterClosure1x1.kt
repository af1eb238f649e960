/*
 * Packages a bus event as the single named pair "event" each time it is invoked.
 */
package com.teltavel.rsmc.event.external

import net.minecraftforge.eventbus.api.Event

internal class EventHandlerScriptWrappedRegisterClosure1x1(private val event: Event) : () -> List<Pair<String, Any?>> {
    override fun invoke(): List<Pair<String, Any?>> = listOf("event" to event)
}
