package com.teltavel.rsmc.container.bank.strategy

import com.teltavel.rsmc.container.inventory.InventoryBank
import net.minecraft.world.item.ItemStack

/**
 * Where deposited items go in the bank; [key] names it in the bank's saved data.
 * [bankItems] returns the items that found no room.
 */
interface BankingStrategy {
    val key: String

    fun bankItems(items: List<ItemStack>, bank: InventoryBank): List<ItemStack>
}
