package com.teltavel.rsmc.skill.herblore.data

import kotlin.math.abs

// The static potency as a plain number; the caller adds the sign
internal object PotionMixinPotencyStringsClosure1x1 : (Int) -> String {
    override fun invoke(potency: Int): String = abs(potency).toString()
}
