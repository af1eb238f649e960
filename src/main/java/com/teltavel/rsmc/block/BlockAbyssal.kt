/*
 * Makes a block act as an abyss obstacle when it is in a level where isAbyss holds. Depending on
 * isRightClick, the player either right-clicks it or breaks it while holding an item that
 * itemValid accepts. Both routes call attemptObstacle, which rolls against the required skill. On
 * success it moves the player to a fixed spot; on failure it sends a message keyed by key. Outside
 * the abyss, or on the route that isRightClick does not select, the normal Block behaviour runs.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.plugins.builtin.barrows.isAbyss
import com.teltavel.rsmc.scripting.setLocation
import com.teltavel.rsmc.skill.Skill
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3

open class BlockAbyssal(
    properties: BlockBehaviour.Properties,
    private val isRightClick: Boolean,
    private val key: String,
    private val requiredSkill: () -> Skill,
    private val itemValid: (ItemStack) -> Boolean = BlockAbyssalClosure
) : Block(properties) {
    override fun m_6227_(
        state: BlockState,
        level: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        result: BlockHitResult
    ): InteractionResult {
        if (level.isAbyss && isRightClick) {
            // The client-side call returns SUCCESS without acting, so the attempt runs once, on
            // the server.
            if (level.f_46443_) return InteractionResult.SUCCESS
            // The use handler runs once for each hand, so ignoring the off hand keeps one click
            // from making two attempts.
            if (hand == InteractionHand.OFF_HAND) return InteractionResult.SUCCESS
            val stack = player.m_21120_(hand)
            if (!itemValid(stack)) return InteractionResult.SUCCESS
            // A true result skips the attempt, so each attempt must wait out a shared cooldown of
            // 40 under this key.
            if (player.useCooldown("lastAbyssObstacle", 40)) return InteractionResult.SUCCESS
            attemptObstacle(player)
            return InteractionResult.SUCCESS
        }
        return super.m_6227_(state, level, pos, player, hand, result)
    }

    override fun m_6240_(
        level: Level,
        player: Player,
        pos: BlockPos,
        state: BlockState,
        blockEntity: BlockEntity?,
        stack: ItemStack
    ) {
        if (level.isAbyss && !isRightClick) {
            if (!itemValid(stack)) return
            // Put the broken block back so the obstacle stays in place
            level.m_7731_(pos, state, 2)
            attemptObstacle(player)
            return
        }

        super.m_6240_(level, player, pos, state, blockEntity, stack)
    }

    private fun attemptObstacle(player: Player) {
        val success = requiredSkill()?.let {
            // The chance is the effective level as a fraction of 100. For example, level 45 gives
            // 0.45, so a random double below 0.45 (a 45% chance) succeeds.
            val level = player.rsmc.skills[it].effectiveLevel / 100.0
            player.m_21187_().nextDouble() < level
        } ?: true
        if (success) {
            // Success always moves the player to the same coordinates (0, 65, 0), wherever the
            // obstacle stands.
            player.setLocation(Vec3(0.0, 65.0, 0.0))
        } else {
            player.m_5661_(TranslatableComponent("info.abyss.obstacle.$key"), false)
        }
    }
}
