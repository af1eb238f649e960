/*
 * Lets a Vec3 be destructured as val (a, b, c) = vec.
 */
package com.teltavel.rsmc.world

import net.minecraft.world.phys.Vec3

operator fun Vec3.component1(): Double = f_82479_

operator fun Vec3.component2(): Double = f_82480_

operator fun Vec3.component3(): Double = f_82481_
