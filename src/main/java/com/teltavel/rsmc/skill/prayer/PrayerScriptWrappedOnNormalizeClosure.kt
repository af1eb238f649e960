/*
 * Supplies a prayer script's normalize hook with one argument, the event under the name event.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.event.NormalizeSkillEvent

internal class PrayerScriptWrappedOnNormalizeClosure(private val event: NormalizeSkillEvent) : () -> List<Pair<String, Any?>> {
    override fun invoke(): List<Pair<String, Any?>> = listOf("event" to event)
}
