package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.Recipe

// An empty list means no result, so the scripted recipes are tried too
internal object RecipesGetCraftingResultsClosure : (List<Recipe>, (Recipe) -> CraftingResult?) -> List<CraftingResult>? {
    override fun invoke(recipes: List<Recipe>, block: (Recipe) -> CraftingResult?): List<CraftingResult>? =
        recipes.mapNotNull(block).ifEmpty { null }
}
