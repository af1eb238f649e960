/*
 * Registry of cooking recipes, loaded after ItemVariants and Skills, with a lookup that matches an
 * item against each recipe's first input.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item

object CookingRecipes : DataManager<CookingRecipe>(CookingRecipe.Def::class) {
    init {
        // Hooks into ItemValues through builtin, so that every loaded cooking recipe runs
        // mapItemValues.
        builtin(ItemValues) { CookingRecipes.forEach { it.mapItemValues() } }
    }

    override val dependencies: List<DataManager<out PluginObject>> = listOf(
        ItemVariants,
        Skills
    )

    /**
     * Only the first input is tested, so each recipe needs at least one input or first() throws;
     * returns null when nothing matches.
     */
    fun getRecipe(item: Item) = firstOrNull { it.inputs.first().m_150930_(item) }
}
