/*
 * Shop script that accepts every item stack as valid.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.trading.ShopScript

import net.minecraft.world.item.ItemStack

class AllValid : ShopScript {
    override fun isItemValid(item: ItemStack) = true
}
