/*
 * Pairs an item with a weight and a tail and converts to and from a nullable Def form, where 1f is
 * the default for both.
 */
package com.teltavel.rsmc.util

data class Weighted<T>(
    val item: T,
    val weight: Float,
    val tail: Float = 1f,
) {
    /**
     * Tail is written as null when it equals 1f; weight is always kept.
     */
    fun <R> toDef(block: (T) -> R) = Def(block(item), weight, takeIf { tail != 1f }?.tail)

    class Def<T>(
        val target: T?,
        val weight: Float?,
        val tail: Float?,
    ) {
        // Yields null when target or block's result is null; a missing weight or tail becomes 1f.
        fun <R> resolve(block: (T) -> R) = target?.let { block(it) }?.let { target ->
            Weighted(target, weight ?: 1f, tail ?: 1f)
        }
    }
}
