package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.world.item.ItemStack

// The tint of an item's texture layer
interface ItemColorDelegate {
    fun getColor(stack: ItemStack, layer: Int): Int
}
