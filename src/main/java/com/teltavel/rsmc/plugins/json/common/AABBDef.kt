/*
 * Converts AABB boxes to and from Vec3Def corner pairs.
 */
package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.AABB

/**
 * The first three fields become min and the last three become max.
 */
fun AABB.toDef() = AABBDef(Vec3Def(f_82288_, f_82289_, f_82290_), Vec3Def(f_82291_, f_82292_, f_82293_))

data class AABBDef(val min: Vec3Def, val max: Vec3Def) {
    fun get() = AABB(min.get(), max.get())
}
