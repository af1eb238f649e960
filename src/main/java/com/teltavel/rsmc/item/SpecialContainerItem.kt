package com.teltavel.rsmc.item

import net.minecraft.world.item.ItemStack

// An item that handles its own use as a crafting input (instead of losing one from the stack)
interface SpecialContainerItem {
    fun useContainerItem(stack: ItemStack)
}
