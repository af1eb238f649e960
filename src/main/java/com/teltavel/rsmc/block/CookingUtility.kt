package com.teltavel.rsmc.block

// A block that food can be cooked on
interface CookingUtility {
    fun getModifiedSuccessRate(base: Double): Double
}
