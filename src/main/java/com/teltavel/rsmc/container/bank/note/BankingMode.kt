package com.teltavel.rsmc.container.bank.note

import net.minecraft.world.item.ItemStack

/**
 * How items are withdrawn from the bank; [key] names it in the bank's saved data.
 */
interface BankingMode {
    val key: String

    // What the player gets for [stack] taken out of the bank
    fun withdraw(stack: ItemStack): ItemStack
}
