package com.teltavel.rsmc.util

/**
 * Gives the scale to draw a text of the given (unscaled) width at.
 */
fun interface Scaling {
    fun getScale(width: Int): Float

    companion object {
        val half = basic(0.5f)

        fun basic(scale: Float) = Scaling { scale }

        // Shrinks the text until it fits in maxWidth, never above maxScale
        fun fit(maxWidth: Int, maxScale: Float) = Scaling { width ->
            if (width <= 0) maxScale else minOf(maxScale, maxWidth.toFloat() / width)
        }
    }
}
