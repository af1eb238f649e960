package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.core.BlockPos
import net.minecraft.world.level.LevelReader

// What a plant needs around it, other than air
fun interface PlantEnvironment {
    fun isValid(level: LevelReader, pos: BlockPos): Boolean
}
