package com.teltavel.rsmc.util

import java.awt.Color

object ColorUtils {
    private val HEX_REGEX = "[0-9a-fA-F]+".toRegex()

    /**
     * Reads a hex colour: `#RGB`, `#RRGGBB` or `#AARRGGBB` (the `#` or `0x` prefix is optional).
     * Returns null if the string is not one of these.
     */
    fun hexToColor(hex: String): Color? {
        val digits = hex.trim().removePrefix("#").removePrefix("0x").removePrefix("0X")
        if (!HEX_REGEX.matches(digits)) return null
        return when (digits.length) {
            3 -> Color(digits.map { "$it$it" }.joinToString("").toInt(16))
            6 -> Color(digits.toInt(16))
            8 -> Color(digits.toLong(16).toInt(), true)
            else -> null
        }
    }
}
