/*
 * Binds a player and an inventory manager, so that any recipe can be asked for its RecipeResult
 * with the same pair through a plain function.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player

internal class RecipesGetCraftingResultsClosure3(
    private val player: Player,
    private val inv: InventoryManager
) : (Recipe) -> RecipeResult? {
    override fun invoke(recipe: Recipe): RecipeResult? = recipe.getResult(player, inv)
}
