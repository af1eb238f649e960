/*
 * Converts a Vec2 to and from a serialisable pair of floats.
 */
package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.Vec2

fun Vec2.toDef() = Vec2Def(f_82470_, f_82471_)

data class Vec2Def(val x: Float, val y: Float) {
    fun get() = Vec2(x, y)
}
