/*
 * The banking mode that converts a withdrawn stack through ItemBanknote.tryNote, passing the
 * stack's full count.
 */
package com.teltavel.rsmc.container.bank.note

import com.teltavel.rsmc.item.ItemBanknote
import net.minecraft.world.item.ItemStack

// Withdraws banknotes standing for the items
object NoteMode : BankingMode {
    override val key = "note"

    override fun withdraw(stack: ItemStack) = ItemBanknote.tryNote(stack, stack.m_41613_())
}
