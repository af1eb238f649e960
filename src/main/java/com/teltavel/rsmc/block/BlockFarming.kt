/*
 * Stands for a planted seed. Each block creates a BlockEntityFarming, and on the server the shared
 * BlockEntityFarming.ServerTicker ticks it. No ticker is returned when world.f_46443_ is set. The
 * optional fluid lets the block report a fluid state; with null it falls back to Block's own.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.FluidState

// A planted seed, growing (in [fluid], if any) until it turns into its plant
class BlockFarming(properties: BlockBehaviour.Properties, private val fluid: FluidState?) : Block(properties), EntityBlock {
    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity = BlockEntityFarming(pos, state)

    @Suppress("UNCHECKED_CAST")
    override fun <T : BlockEntity?> m_142354_(world: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? =
        if (world.f_46443_) null else BlockEntityFarming.ServerTicker as BlockEntityTicker<T>

    /**
     * A non-null fluid is returned for every state of this block, whatever state is passed in.
     */
    override fun getFluidState(state: BlockState): FluidState = fluid ?: super.getFluidState(state)
}
