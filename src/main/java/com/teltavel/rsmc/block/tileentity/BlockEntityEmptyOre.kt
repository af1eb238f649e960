/*
 * Block entity of a mined-out ore. init records the ore state to restore and a tick count. The
 * server ticker lowers the count once per tick and puts the ore back when it reaches zero. Both
 * values are saved to NBT, so the countdown resumes after a reload, though only the ore block's
 * default state comes back.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.registries.ForgeRegistries

class BlockEntityEmptyOre(pos: BlockPos, state: BlockState) : BlockEntity(BlockEntityLibrary.emptyOre.get(), pos, state) {
    var previousState: BlockState? = null
        private set
    private var ticks = 0

    // The ore [state] comes back after [ticks]
    fun init(ticks: Int, state: BlockState) {
        this.ticks = ticks
        previousState = state
        m_6596_()
    }

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        tag.putInt(KEY_TICKS, ticks)
        previousState?.let { tag.putString(KEY_PREVIOUS, it.m_60734_().registryName.toString()) }
    }

    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        ticks = tag.getInt(KEY_TICKS)
        previousState = ForgeRegistries.BLOCKS.getValue(ResourceLocation(tag.getString(KEY_PREVIOUS)))?.m_49966_()
    }

    object ServerTicker : BlockEntityTicker<BlockEntityEmptyOre> {
        override fun tick(level: Level, pos: BlockPos, state: BlockState, blockEntity: BlockEntityEmptyOre) {
            // Before init has run there is nothing to restore, so the ticker does nothing.
            val previous = blockEntity.previousState ?: return
            // The decrement happens first, so init(1200, ore) restores on the 1200th tick. With
            // init(0, ore) the first tick goes from 0 to -1 and restores at once.
            if (--blockEntity.ticks <= 0) level.m_7731_(pos, previous, 3)
        }
    }

    private companion object {
        const val KEY_TICKS = "ticks"
        const val KEY_PREVIOUS = "previous"
    }
}
