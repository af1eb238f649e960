/*
 * A block that builds its block entity through a factory passed in and, when used, opens that
 * entity's menu, so one class can serve stations with different block entities.
 */
package com.teltavel.rsmc.block

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraftforge.network.NetworkHooks

// A work station: using it opens the menu of its block entity
open class BlockUtility(
    properties: BlockBehaviour.Properties,
    private val blockEntity: (BlockPos, BlockState) -> BlockEntity
) : Block(properties), EntityBlock {

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity = blockEntity(pos, state)

    override fun m_6227_(
        state: BlockState, world: Level, pos: BlockPos,
        player: Player, hand: InteractionHand, hit: BlockHitResult
    ): InteractionResult {
        // When there is no block entity, or it isn't a MenuProvider, the use is passed on to other
        // handlers.
        val provider = world.m_7702_(pos) as? MenuProvider ?: return InteractionResult.PASS
        // Only the server opens the menu. NetworkHooks.openGui writes pos into the opening packet
        // so the client can find the same block entity. The client side still returns SUCCESS.
        if (player is ServerPlayer) NetworkHooks.openGui(player, provider, pos)
        return InteractionResult.SUCCESS
    }
}
