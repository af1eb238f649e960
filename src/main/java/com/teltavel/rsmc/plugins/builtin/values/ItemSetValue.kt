/*
 * Prices an item set as the sum of its member items' values, looking the set up by the name stored
 * in the stack's tag.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.plugin.sets.ItemSets
import net.minecraft.world.item.ItemStack

class ItemSetValue : ValueProviderScript {
    override fun getValue(stack: ItemStack): Int {
        val tag = stack.tag ?: return 0
        val setName = tag.getString("setName") ?: return 0
        // A missing tag or a set name with no registered set yields 0.
        val set = ItemSets.get(setName) ?: return 0

        return set.items?.sumOf { it.getValue() } ?: 0
    }
}
