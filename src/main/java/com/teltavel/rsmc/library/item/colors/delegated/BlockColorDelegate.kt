package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.state.BlockState

// The tint of a block's texture layer
interface BlockColorDelegate {
    fun getColor(state: BlockState, level: BlockGetter?, pos: BlockPos?, layer: Int): Int
}
