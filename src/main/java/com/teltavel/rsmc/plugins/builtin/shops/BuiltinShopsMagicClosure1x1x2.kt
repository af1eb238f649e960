/*
 * A stack matches when its item is any ItemStaff, the library's elemental staff, or the rune of
 * any ItemLibrary.Rune entry.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.item.ItemStack

// The magic shop buys runes and staves
internal object BuiltinShopsMagicClosure1x1x2 : (ItemStack) -> Boolean {
    override fun invoke(stack: ItemStack): Boolean {
        val item = stack.m_41720_()
        return item is ItemStaff || item == ItemLibrary.elementalStaff.get() || ItemLibrary.Rune.any { it.rune == item }
    }
}
