/*
 * Reverses set assembly. A grid holding exactly one stack after filtering, which must be the set
 * item, is turned back into the member items of the set named in its tag, with the configured
 * progress (default 80). Any mismatch along the way returns null.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.plugin.sets.ItemSets
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class ItemSetDismantle(internal val progress: Int): RecipeScript {
    override val properties: Map<String, Any?> get() = propMap(ItemSetDismantlePropertiesClosure(this))

    class Provider(val progress: Int?): BuiltinProvider<ItemSetDismantle> {
        override fun getScript(manager: PluginManager) =
            ItemSetDismantle(progress ?: 80)
    }

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        // singleOrNull yields null for zero or for several remaining stacks, so any extra item
        // blocks the recipe.
        val item = items.filterNot { it.m_41619_() }.singleOrNull() ?: return null
        if(item.m_41720_() != ItemLibrary.itemSet.get()) return null
        val tag = item.m_41783_() ?: return null
        // The set name is read from the setName key, and a name with no registered set fails the
        // lookup below.
        val setName = tag.m_128461_("setName")
        val set = ItemSets.get(setName) ?: return null

        return RecipeResult(
            set.items.toList(), progress
        )
    }
}
