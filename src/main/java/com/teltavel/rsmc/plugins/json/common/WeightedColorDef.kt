/*
 * Pairs a weight with a colour string's RGB channels, each scaled to 0..1.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.util.Weighted
import java.awt.Color

class WeightedColorDef(val weight: Float, val color: String) {
    fun getWeightedColor(): Weighted<Triple<Double, Double, Double>> {
        // Color.decode throws NumberFormatException on unparsable text; "#FF8000" gives (1.0,
        // 0.502, 0.0).
        val col = Color.decode(color)
        return Weighted(Triple(
            col.red / 255.0,
            col.green / 255.0,
            col.blue / 255.0
        ), weight)
    }
}
