/*
 * Block entity of a lit fire. startBurning sets a tick budget, and the server ticker counts it
 * down and swaps the block for the default state of Blocks.f_50016_ when it runs out. The client
 * ticker does nothing. The remaining ticks are saved to NBT.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState

// A lit fire: it burns out after its burn time
class BlockEntityFire(pos: BlockPos, state: BlockState) : BlockEntity(BlockEntityLibrary.fire.get(), pos, state) {
    /**
     * Not written to NBT, so after a reload it is null.
     */
    var owner: Player? = null
    private var ticksLeft = 0

    fun startBurning(ticks: Int) {
        ticksLeft = ticks
    }

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        tag.putInt(KEY_TICKS, ticksLeft)
    }

    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        ticksLeft = tag.getInt(KEY_TICKS)
    }

    // Particles are drawn by the block
    object ClientTicker : BlockEntityTicker<BlockEntityFire> {
        override fun tick(level: Level, pos: BlockPos, state: BlockState, blockEntity: BlockEntityFire) {}
    }

    object ServerTicker : BlockEntityTicker<BlockEntityFire> {
        override fun tick(level: Level, pos: BlockPos, state: BlockState, blockEntity: BlockEntityFire) {
            // Before startBurning runs, ticksLeft is 0, so the first tick (0 to -1) already
            // replaces the fire. startBurning(100) lasts 100 ticks.
            if (--blockEntity.ticksLeft <= 0) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3)
        }
    }

    private companion object {
        const val KEY_TICKS = "ticks"
    }
}
