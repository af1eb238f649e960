package com.teltavel.rsmc.scripting

import net.minecraft.world.item.ItemStack

// What plugin scripts see of an item stack (recipe inputs, item values)
class ItemWrapper(val stack: ItemStack) {
    val id: String get() = stack.item.registryName.toString()
    val count: Int get() = stack.count
    val isEmpty: Boolean get() = stack.isEmpty
}
