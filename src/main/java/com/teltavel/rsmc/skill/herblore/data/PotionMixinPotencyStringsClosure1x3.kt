package com.teltavel.rsmc.skill.herblore.data

import kotlin.math.abs
import kotlin.math.roundToInt

// The dynamic potency is a share of a level (potion scripts multiply it by one), shown in percent; the caller adds the sign
internal object PotionMixinPotencyStringsClosure1x3 : (Double) -> String {
    override fun invoke(potency: Double): String = "${(abs(potency) * 100).roundToInt()}%"
}
