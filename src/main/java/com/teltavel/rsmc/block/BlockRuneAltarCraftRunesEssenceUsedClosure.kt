/*
 * Accepts a stack only when its item is exactly the essence given at construction, whatever its
 * count.
 */
package com.teltavel.rsmc.block

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

internal class BlockRuneAltarCraftRunesEssenceUsedClosure(private val essence: Item) : (ItemStack) -> Boolean {
    override fun invoke(stack: ItemStack): Boolean = stack.item == essence
}
