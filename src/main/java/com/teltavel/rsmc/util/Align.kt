package com.teltavel.rsmc.util

/**
 * Where text sits relative to the x it is drawn at.
 */
enum class Align {
    left,
    center,
    right,
}
