/*
 * Collects each non-null CraftingResult in list order; no match gives an empty list, not null.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.Recipe

internal object RecipesGetCraftingResultsClosure2 : (List<Recipe>, (Recipe) -> CraftingResult?) -> List<CraftingResult> {
    override fun invoke(recipes: List<Recipe>, block: (Recipe) -> CraftingResult?): List<CraftingResult> =
        recipes.mapNotNull(block)
}
