package com.teltavel.rsmc.event.combat

/**
 * Collects [Modifier]s. Modifiers of one name add up; different names multiply: (1 + gear) * (1 + prayer) * ...
 */
class ModifierScale {
    private val modifiers = mutableListOf<Modifier>()

    /**
     * Replaces the scaled amount when set.
     */
    var force: ((Double) -> Double)? = null

    operator fun plusAssign(modifier: Modifier) {
        modifiers += modifier
    }

    val value: Double
        get() = modifiers
            .groupBy { it.name }
            .values
            .fold(1.0) { acc, group -> acc * (1.0 + group.sumOf { it.value }).coerceAtLeast(0.0) }

    fun apply(amount: Double): Double = force?.invoke(amount) ?: (amount * value)
}
