/*
 * Accepts a plant position only when the fluid states at it and at the block directly above are
 * both water.
 */
package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.core.BlockPos
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.material.Fluids

object UnderwaterEnvironment : PlantEnvironment {
    override fun isValid(level: LevelReader, pos: BlockPos) =
        level.getFluidState(pos).`is`(Fluids.WATER) && level.getFluidState(pos.above()).`is`(Fluids.WATER)
}
