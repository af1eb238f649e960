/*
 * Callback that runs mapItemValues on each recipe in Recipes, ignoring the values and properties
 * passed in.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.item.data.value.ItemValues

internal object RecipesClosure : (ItemValues, Map<String, Any>) -> Unit {
    override fun invoke(values: ItemValues, properties: Map<String, Any>) {
        Recipes.forEach { it.mapItemValues() }
    }
}
