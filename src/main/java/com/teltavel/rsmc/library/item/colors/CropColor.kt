package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.state.BlockState

// Plants without a colour of their own take the default foliage green
object CropColor : BlockColorDelegate {
    override fun getColor(state: BlockState, level: BlockGetter?, pos: BlockPos?, layer: Int) = 0x48B518
}
