/*
 * Accepts as soil any block whose type is in the floor set, or any block that holds a compost
 * block entity.
 */
package com.teltavel.rsmc.skill.farming.conditions.patches

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import net.minecraft.core.BlockPos
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Blocks

// Seaweed grows on the sea floor
object SeaweedPatch : FarmingPatch {
    /**
     * A getter, so the set is rebuilt on every access.
     */
    private val floor get() = setOf(Blocks.f_49992_, Blocks.f_50493_)

    override fun isValid(level: LevelReader, pos: BlockPos) =
        level.getBlockState(pos).m_60734_() in floor || level.getBlockEntity(pos) is BlockEntityCompost
}
