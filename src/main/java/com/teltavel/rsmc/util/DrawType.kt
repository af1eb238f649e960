/*
 * Chooses plain or shadowed text in RenderUtils.drawText.
 */
package com.teltavel.rsmc.util

enum class DrawType {
    normal,
    shadow,
}
