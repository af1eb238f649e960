/*
 * Halves the amount of a skill normalization event, but only when that amount is negative.
 */
package com.teltavel.rsmc.skill.prayer.standard.scripts

import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.skill.prayer.PrayerScript

/**
 * Negative normalization are halved
 */
class Preserve : PrayerScript {
    override fun onNormalize(event: NormalizeSkillEvent) {
        // Zero and positive amounts pass through unchanged.
        if (event.amount.value >= 0) return

        event.amount.value /= 2
    }
}
