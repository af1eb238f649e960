/*
 * Wraps an optional predicate as a shop script; a null predicate rejects every item.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.trading.ShopScript

import net.minecraft.world.item.ItemStack

class GenericShop(private val isValid: ((ItemStack) -> Boolean)?) : ShopScript {
    override fun isItemValid(item: ItemStack): Boolean = isValid?.invoke(item) ?: false
}
