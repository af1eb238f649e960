/*
 * Doubles the amount of a skill normalization event, but only when it is positive.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.skill.prayer.PrayerScript

/**
 * Double positive normalization
 */
class RapidRestore : PrayerScript {
    override fun onNormalize(event: NormalizeSkillEvent) {
        // Zero and negative amounts pass through unchanged.
        if (event.amount.value <= 0) return

        // A positive amount of 4 becomes 8.
        event.amount.value *= 2
    }
}
