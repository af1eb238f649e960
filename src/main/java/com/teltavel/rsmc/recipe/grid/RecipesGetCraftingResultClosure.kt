/*
 * Returns the first non-null CraftingResult in list order, so an earlier recipe wins over a later
 * match; no match gives null.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.Recipe

internal object RecipesGetCraftingResultClosure : (List<Recipe>, (Recipe) -> CraftingResult?) -> CraftingResult? {
    override fun invoke(recipes: List<Recipe>, block: (Recipe) -> CraftingResult?): CraftingResult? =
        recipes.firstNotNullOfOrNull(block)
}
