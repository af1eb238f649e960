package com.teltavel.rsmc.world

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

/** The block's lower corner as a double vector. */
val BlockPos.double: Vec3 get() = Vec3(x.toDouble(), y.toDouble(), z.toDouble())

@JvmName("toDoubleVec")
fun BlockPos.getDouble(): Vec3 = double

fun Level.getSpawn(): BlockPos = levelData.let { BlockPos(it.xSpawn, it.ySpawn, it.zSpawn) }
