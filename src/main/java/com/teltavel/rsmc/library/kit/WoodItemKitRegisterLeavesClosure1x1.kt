/*
 * Builds a leaves block on the shared leaves properties and overrides its m_7100_ hook to forward
 * to the kit's leaf particle behaviour. It then tints the block with a one-entry colour array made
 * from the kit's second colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.tint
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.LeavesBlock
import net.minecraft.world.level.block.state.BlockState

// Leaves tinted with the kit's second (leaf) colour
internal class WoodItemKitRegisterLeavesClosure1x1(private val particles: WoodParticles, private val woodItemKit: WoodItemKit) : () -> Block {
    override fun invoke(): Block = object : LeavesBlock(ItemFactories.leavesProperties) {
        // Replaces the base m_7100_ without a super call, so only particles.leaves decides what
        // runs on each call.
        override fun m_7100_(state: BlockState, level: Level, pos: BlockPos, random: Random) =
            particles.leaves.animateTick(state, level, pos, random)
    }.tint(PlantColor(intArrayOf(woodItemKit.colors.second)))
}
