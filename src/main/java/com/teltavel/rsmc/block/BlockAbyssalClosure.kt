package com.teltavel.rsmc.block

import net.minecraft.world.item.ItemStack

// Default obstacle filter: any held item will do.
internal object BlockAbyssalClosure : (ItemStack) -> Boolean {
    override fun invoke(stack: ItemStack): Boolean = true
}
