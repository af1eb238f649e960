package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.sets.ItemSet
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/** A packed item set; the tag names the set that dismantling gives back. */
class ItemItemSet(properties: Properties) : Item(properties) {
    fun getItemSet(set: ItemSet): ItemStack = ItemStack(this).also { it.m_41784_().m_128359_("setName", set.name) }
}
