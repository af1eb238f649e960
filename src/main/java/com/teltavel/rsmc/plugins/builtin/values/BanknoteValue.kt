/*
 * Prices a banknote at the value of the item it holds; the value is shown only for stacks of two
 * or more.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getValue
import net.minecraft.world.item.ItemStack

class BanknoteValue : ValueProviderScript {
    override fun getValue(stack: ItemStack): Int {
        return ItemBanknote.getHeldItem(stack).getValue()
    }

    override fun showValue(stack: ItemStack): Boolean {
        return stack.count > 1
    }
}
