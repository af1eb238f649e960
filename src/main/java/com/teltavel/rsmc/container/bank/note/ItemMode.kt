/*
 * The banking mode that returns the removed stack as it is.
 */
package com.teltavel.rsmc.container.bank.note

import net.minecraft.world.item.ItemStack

// Withdraws the items themselves
object ItemMode : BankingMode {
    override val key = "item"

    override fun withdraw(stack: ItemStack) = stack
}
