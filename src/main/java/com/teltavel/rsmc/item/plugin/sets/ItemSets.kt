/*
 * Keeps item sets keyed by name and finds a set that covers a given list of stacks, comparing item
 * types only.
 */
package com.teltavel.rsmc.item.plugin.sets

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import net.minecraft.world.item.ItemStack

object ItemSets: DataManager<ItemSet>(ItemSet.Def::class) {

    fun findMatchingSet(items: List<ItemStack>): ItemSet? {
        // Stack counts and extra set items are ignored, and an empty list satisfies the predicate
        // for every set.
        return find { set -> items.all { stack -> set.items.any { it.item == stack.item } } }
    }

    fun addSet(set: ItemSet) {
        this[set.name] = set
    }

    override val dependencies: List<ItemVariants> = listOf(ItemVariants)
}
