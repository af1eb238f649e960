/*
 * Doubles a regeneration event's amount only when it targets health; other targets pass unchanged.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.skill.prayer.PrayerScript

/**
 * Double [RegenerationEvent] for health
 */
class RapidHeal : PrayerScript {
    override fun onRegen(event: RegenerationEvent) {
        if (event.target != RegenerationEvent.Target.HEALTH) return

        // A health regeneration of 3 becomes 6.
        event.amount.value *= 2
    }
}
