/*
 * Supplies a prayer script's regeneration hook with one argument, the event under the name event.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.event.RegenerationEvent

internal class PrayerScriptWrappedOnRegenClosure(private val event: RegenerationEvent) : () -> List<Pair<String, Any?>> {
    override fun invoke(): List<Pair<String, Any?>> = listOf("event" to event)
}
