/*
 * Gives blocks and items a tint per texture layer from a fixed colour array.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.state.BlockState

// One colour per texture layer; layers past the last use the last colour
class PlantColor(private val colors: IntArray) : BlockColorDelegate, ItemColorDelegate {
    /**
     * e.g. with two colours, layer 5 reads index 1 and layer -1 index 0; the array must not be
     * empty.
     */
    private fun get(layer: Int) = colors[layer.coerceIn(0, colors.size - 1)]

    override fun getColor(state: BlockState, level: BlockGetter?, pos: BlockPos?, layer: Int) = get(layer)

    override fun getColor(stack: ItemStack, layer: Int) = get(layer)
}

/**
 * Picks first when the flag is true, else second.
 */
fun Pair<Int, Int>.split(first: Boolean): Int = if (first) this.first else second
