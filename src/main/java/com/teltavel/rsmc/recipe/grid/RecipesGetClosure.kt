/*
 * Turns a recipe-to-RecipeResult function into one that gives a CraftingResult carrying the
 * recipe's requirements and type; a null result stays null.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult

internal class RecipesGetClosure(private val block: (Recipe) -> RecipeResult?) : (Recipe) -> CraftingResult? {
    override fun invoke(recipe: Recipe): CraftingResult? =
        block(recipe)?.let { CraftingResult(recipe.requirements, recipe.recipeType, it) }
}
