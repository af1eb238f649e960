/*
 * Assembles an item set when the grid's stacks, after dropping those for which m_41619_ is true,
 * are exactly the members of some registered set. In that case it yields a single set item built
 * for that set, together with the script's progress value. Provider sets progress to 80 when none
 * is configured. Matching scans the known sets in order and takes the first whose members pair
 * one-to-one with the remaining stacks.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.plugin.sets.ItemSet
import com.teltavel.rsmc.item.plugin.sets.ItemSets
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class ItemSetAssemble(internal val progress: Int) : RecipeScript {
    override val properties: Map<String, Any?> get() = propMap(ItemSetAssemblePropertiesClosure(this))

    class Provider(val progress: Int?) : BuiltinProvider<ItemSetAssemble> {
        override fun getScript(manager: PluginManager) =
            ItemSetAssemble(progress ?: 80)
    }

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        // Grid positions and gridSize are ignored, so only which stacks are present matters.
        val set = findMatchingItemSet(items) ?: return null
        return RecipeResult(
            listOf(
                ItemLibrary.itemSet.get().getItemSet(set)
            ), progress
        )
    }

    private fun findMatchingItemSet(items: List<ItemStack>): ItemSet? =
        ItemSets.allItems.find { checkItemSetMatch(items.filterNot { it.m_41619_() }, it) }

    private fun checkItemSetMatch(items: List<ItemStack>, itemSet: ItemSet): Boolean {
        // Equal counts, together with removing each matched stack, make every stack pair with
        // exactly one member. For example, set [A, B] against grid [A, A] finds A, leaves [A], and
        // then fails on B.
        if(itemSet.items.size != items.size) return false
        val currentList = items.toMutableList()
        // Look for each one in the item set
        for(item in itemSet.items) {
            // If one doesn't match then so terry
            val match = currentList.find { it.m_41720_() == item.m_41720_() && ItemStack.m_41658_(it, item) } ?: return false
            // Otherwise take it out and move along
            currentList.remove(match)
        }
        // If all of them are fine then we're good
        return true
    }
}
