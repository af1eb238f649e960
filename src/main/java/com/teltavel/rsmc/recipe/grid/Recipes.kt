/*
 * Looks up the grid recipes a player may use and turns them into crafting results. Each entry
 * point first narrows the loaded recipes to those of the requested type that the player can
 * access. It then hands them, with a per-recipe evaluator, to a mapper closure that combines the
 * results. For item grids the recipes are evaluated against the raw player and stacks first, and
 * only if that yields null are they evaluated again with the player's script wrapper and an
 * ItemWrapper around each stack.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripting.getWrapped
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

object Recipes: DataManager<Recipe>(Recipe.Def::class) {

    init {
        builtin(ItemValues, RecipesClosure)
    }

    override val dependencies = listOf(ItemVariants)
    override fun getDependencies(list: List<DataManager<*>>): List<DataManager<out PluginObject>> = listOf(ItemVariants, Skills)

    fun getCraftingResult(player: Player, items: List<ItemStack>, type: RecipeType, gridSize: Int): CraftingResult? =
        getResult(player, items, type, gridSize, RecipesGetCraftingResultClosure)

    /**
     * Always evaluates as a 3-wide grid, and turns a null result (including the case of no
     * accessible recipes) into an empty list.
     */
    fun getCraftingResults(player: Player, items: List<ItemStack>, type: RecipeType): List<CraftingResult> =
        getResult(player, items, type, 3, RecipesGetCraftingResultsClosure) ?: listOf()

    /**
     * Unlike the item-list overload, this has no wrapped second pass, and the inventory reaches
     * the recipes only through a closure built for each call.
     */
    fun getCraftingResults(player: Player, inv: InventoryManager, type: RecipeType): List<CraftingResult> {
        val recipes = getRecipes(player, type)
        if(recipes.isEmpty()) return listOf()
        return recipes.get(RecipesGetCraftingResultsClosure2, RecipesGetCraftingResultsClosure3(player, inv))
    }

    private fun <ReturnType> getResult(player: Player, items: List<ItemStack>, type: RecipeType, gridSize: Int, mapper: (List<Recipe>, (Recipe) -> CraftingResult?) -> ReturnType) : ReturnType? {
        val recipes = getRecipes(player, type)
        // Returning null here skips both passes, and callers map it to null or to an empty list.
        if(recipes.isEmpty()) return null
        // Any non-null mapped value, even an empty list, returns at once, so the scripted pass
        // runs only when the first pass maps to null.
        recipes.get(mapper) {
            it.getResult(player, items, gridSize)
        }?.let { return it }
        // Fall back to the scripted results using wrapped player and items
        val wrappedPlayer = player.getWrapped()
        val wrappedItems = items.map { ItemWrapper(it) }
        return recipes
            .get(mapper) { recipe ->
                recipe.getResult(wrappedPlayer, wrappedItems, gridSize)
            }
    }

    /**
     * Adapts a block that returns RecipeResult into the evaluator the mapper expects by wrapping
     * it in RecipesGetClosure.
     */
    private fun <ReturnType> List<Recipe>.get(mapper: (List<Recipe>, (Recipe) -> CraftingResult?) -> ReturnType, block: (Recipe) -> RecipeResult?): ReturnType =
        mapper(this, RecipesGetClosure(block))

    private fun getRecipes(player: Player, type: RecipeType): List<Recipe> {
        // The wrapper is fetched once per lookup and shared by every canAccess check, each of
        // which receives both the raw and the wrapped player.
        val wrappedPlayer = player.getWrapped()
        return this.filter {
            it.recipeType == type && it.canAccess(player, wrappedPlayer)
        }
    }
}
