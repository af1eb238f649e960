package com.teltavel.rsmc.skill.farming.conditions.patches

import net.minecraft.core.BlockPos
import net.minecraft.world.level.LevelReader

// The soil a plant can be planted on
fun interface FarmingPatch {
    fun isValid(level: LevelReader, pos: BlockPos): Boolean
}
