/*
 * Builds staff stacks that carry their wood, and elemental staffs that also carry rune names, and
 * reads both back from a stack's tag. The creative listings hold one stack per wood, or per wood
 * and elemental rune, each made by getItem, while getStaffWood and getKits turn the stored names
 * back into kits through ItemLibrary.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.util.getListOrNull
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.core.NonNullList
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// A magic weapon
open class ItemStaffBasic(properties: Properties) : Item(properties)

// A staff made of one wood (tag "wood")
open class ItemStaff(properties: Properties) : ItemStaffBasic(properties) {
    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        // Nothing is added unless m_41389_ accepts the tab.
        if (!m_41389_(group)) return
        ItemLibrary.Wood.forEach { items.add(getItem(it)) }
    }

    fun getItem(wood: WoodItemKit): ItemStack = stack(block = ItemStaffGetItemClosure(wood))
}

/**
 * Also matches ItemElementalStaff, a subclass; null when there is no tag, no "wood" string, or
 * ItemLibrary.Wood has no such name.
 */
fun ItemStack.getStaffWood(): WoodItemKit? =
    takeIf { m_41720_() is ItemStaff }?.m_41783_()?.getStringOrNull("wood")?.let { ItemLibrary.Wood[it] }

// A wooden staff bound to elemental runes (tag "runes")
class ItemElementalStaff(properties: Properties) : ItemStaff(properties) {
    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) return
        // Lists one single-rune staff per pair: with 3 woods and 4 elemental runes this adds 12
        // stacks.
        ItemLibrary.Wood.forEach { wood -> ItemLibrary.Rune.elemental.forEach { items.add(getItem(wood, it)) } }
    }

    /**
     * Rune names are written in argument order; with no runes an empty list is still stored under
     * "runes".
     */
    fun getItem(wood: WoodItemKit, vararg runes: RuneItemKit): ItemStack = getItem(wood).also { stack ->
        stack.m_41784_().plusAssign("runes", ListTag().apply { runes.forEach { add(StringTag.m_129297_(it.materialName)) } })
    }

    companion object {
        // The wood and the runes of an elemental staff stack; null when it is none
        fun getKits(stack: ItemStack): Pair<WoodItemKit?, List<RuneItemKit>?>? {
            if (stack.m_41720_() !is ItemElementalStaff) return null
            val tag = stack.m_41783_() ?: return null
            // Null when there is no "runes" list; names ItemLibrary.Rune does not know are
            // dropped, so the list can be shorter than the tag.
            val runes = tag.getListOrNull("runes")?.mapNotNull { ItemLibrary.Rune[it.asString] }
            return stack.getStaffWood() to runes
        }
    }
}
