/*
 * A drop cleaner that, for combat drops only, replaces every rune stack with anima stones. It
 * returns true only when the drop list was changed, and false when the drop source is not combat
 * or no runes were dropped.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import kotlin.math.max

class ItemAnimaExtractor(properties: Properties) : Item(properties), DropCleaner {
    override fun clean(event: CleanDropsEvent): Boolean {
        if (event.context.source != DropSource.COMBAT) {
            return false
        }
        val items = event.items.filter { ItemLibrary.Rune.isRune(it.m_41720_()) }
        if (items.isEmpty()) {
            return false
        }
        val animaStone = ItemLibrary.animaStone.get()
        val newItems = items.mapNotNull { original ->
            val kit = ItemLibrary.Rune.firstOrNull { it.rune == original.m_41720_() } ?: return@mapNotNull null
            // Half the stack, with a floor of one, times the rune's cost. For example, 5 runes
            // costing 3 give 5/2=2, times 3, so 6 stones, and 1 rune gives max(0,1)*3=3.
            val count = max(original.m_41613_() / 2, 1) * kit.animaStonesRequired
            animaStone.stack(count = count)
        }
        // Every rune stack is removed, including stacks that had no matching entry and so produced
        // no stones.
        event.items.removeAll(items)
        event.items.addAll(newItems)
        return true
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
