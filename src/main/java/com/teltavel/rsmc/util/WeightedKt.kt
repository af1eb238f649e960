/*
 * Picks a random element by weight, where an optional per-item tail adds weight scaled by total
 * weight times multiplier; the Weighted overload unwraps the chosen item.
 */
@file:JvmName("WeightedKt")

package com.teltavel.rsmc.util

import kotlin.random.Random

@Deprecated("", ReplaceWith("Weighted<T>"))
typealias WeightedObject<T> = Weighted<T>

/**
 * Picks a random item by weight; each item's tail is scaled by the total weight times [multiplier].
 */
fun <T> Iterable<T>.getRandomItem(random: Random, multiplier: Float = 0f, getTail: (T) -> Float = { 1f }, getWeight: (T) -> Float): T? {
    val totalWeight = map { getWeight(it) }.sum()
    // Empty input or a non-positive total returns null.
    if (totalWeight <= 0) return null
    val tailMultiplier = totalWeight * multiplier
    val shuffled = shuffled(random)
    var value = random.nextFloat() * (totalWeight + map { getTail(it) }.sum() * tailMultiplier)
    // Subtracts each share in shuffled order; weights 1 and 3 with multiplier 0 draw value from
    // [0, 4).
    return shuffled.firstOrNull { value -= getWeight(it) + getTail(it) * tailMultiplier; value <= 0f }
}

fun <T> Iterable<Weighted<T>>.getRandomItem(random: Random, multiplier: Float = 0f) =
    getRandomItem(random, multiplier, { it.tail }, { it.weight })?.item
