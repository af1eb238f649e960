/*
 * Represents an axis-aligned box as three closed Double ranges and tests points for membership. It
 * round-trips through a Def that stores each axis as a bounds array, which is sorted when the
 * Region is rebuilt.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import net.minecraft.world.phys.Vec3
import kotlin.ranges.ClosedFloatingPointRange

class Region(val x: ClosedFloatingPointRange<Double>, val y: ClosedFloatingPointRange<Double>, val z: ClosedFloatingPointRange<Double>) :
    PluginObject {
    /**
     * Each axis runs from start to start plus extent, so zero extents give a single point.
     */
    constructor(
        xd: Double, yd: Double, zd: Double,
        xr: Double = 0.0, yr: Double = 0.0, zr: Double = 0.0
    ): this(xd..(xd + xr), yd..(yd + yr), zd..(zd + zr))

    fun contains(vec: Vec3): Boolean {
        return contains(vec.f_82479_, vec.f_82480_, vec.f_82481_)
    }
    fun contains(px: Double, py: Double, pz: Double): Boolean {
        return (px in x && py in y && pz in z)
    }

    override fun toDef(): Def {
        fun scuff(range: ClosedFloatingPointRange<Double>): DoubleArray {
            return doubleArrayOf(range.start, range.endInclusive)
        }
        return Def(scuff(x), scuff(y), scuff(z))
    }

    class Def(
        val x: DoubleArray,
        val y: DoubleArray,
        val z: DoubleArray
        ): PluginDef<Region> {
            // Orders the bounds so the range runs from the lower to the upper value
            private val DoubleArray.rectified: ClosedFloatingPointRange<Double>
            get() {
                // An empty array fails at index 0. Only the two smallest entries count, so [5, 2]
                // gives 2..5 and [4] gives 4..4.
                val sorted = sorted()
                val first = sorted[0]
                return first..(sorted.getOrNull(1) ?: first)
            }

            fun get(): Region {
                return Region(x.rectified, y.rectified, z.rectified)
            }

            /**
             * Builds the same Region as get() without using manager.
             */
            override fun get(manager: PluginManager): Region {
                return Region(x.rectified, y.rectified, z.rectified)
            }
    }
}
