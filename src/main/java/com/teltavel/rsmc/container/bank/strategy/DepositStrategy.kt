package com.teltavel.rsmc.container.bank.strategy

import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.item.ItemBanknote
import net.minecraft.world.item.ItemStack

// Onto a stack of the same item anywhere in the bank, else into the first free slot from the current page on;
// banknotes are banked as the items they stand for; what finds no room is handed back
object DepositStrategy : BankingStrategy {
    override val key = "deposit"

    override fun bankItems(items: List<ItemStack>, bank: InventoryBank): List<ItemStack> {
        val left = mutableListOf<ItemStack>()
        val size = bank.m_6643_()
        val start = bank.getCurrentPageIndex() * bank.pageSize
        for (stack in items.map(ItemBanknote::unnote)) {
            val same = (0 until size).firstOrNull { ItemStack.isSameItemSameTags(bank.m_8020_(it), stack) }
            if (same != null) {
                bank.m_8020_(same).grow(stack.m_41613_())
                continue
            }
            val free = ((start until size) + (0 until start)).firstOrNull { bank.m_8020_(it).m_41619_() }
            if (free == null) left += stack else bank.m_6836_(free, stack)
        }
        return left
    }
}
