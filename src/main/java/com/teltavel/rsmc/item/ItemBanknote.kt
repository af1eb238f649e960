package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.getCompoundOrNull
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// A note standing for one item each (tag "Item"), so that unstackable items stack
class ItemBanknote(properties: Properties) : Item(properties) {
    override fun m_7626_(stack: ItemStack): Component =
        TranslatableComponent(m_5671_(stack), getHeldItem(stack).m_41786_())

    companion object {
        // [count] notes of the item of [stack]; banknotes themselves are not noted again
        fun tryNote(stack: ItemStack, count: Int): ItemStack {
            if (stack.m_41619_() || stack.m_41720_() is ItemBanknote) return stack.m_41777_().also { it.m_41764_(count) }
            return ItemLibrary.banknote.get().stack(count, ItemBanknoteCompanionTryNoteClosure(stack))
        }

        // The items [stack] stands for when it is a banknote, else [stack] itself
        fun unnote(stack: ItemStack): ItemStack =
            if (stack.m_41720_() is ItemBanknote) getHeldItem(stack).also { it.m_41764_(stack.m_41613_()) } else stack

        fun getHeldItem(stack: ItemStack): ItemStack =
            stack.m_41783_()?.getCompoundOrNull("Item")?.let { ItemStack.m_41712_(it) } ?: ItemStack.f_41583_
    }
}
