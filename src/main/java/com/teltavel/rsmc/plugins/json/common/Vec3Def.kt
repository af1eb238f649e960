/*
 * Converts a Vec3 to and from a serialisable triple of doubles.
 */
package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.Vec3

fun Vec3.toDef() = Vec3Def(f_82479_, f_82480_, f_82481_)

data class Vec3Def(val x: Double, val y: Double, val z: Double) {
    fun get() = Vec3(x, y, z)
}
