package com.teltavel.rsmc.event

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

/**
 * The drops of a harvested block before they go into [player]'s inventory.
 */
class AutoInjectHarvest(
    val world: Level,
    val pos: BlockPos,
    val state: BlockState,
    val drops: MutableList<ItemStack>,
    val player: Player
) : RSMCEntityEvent(player)
