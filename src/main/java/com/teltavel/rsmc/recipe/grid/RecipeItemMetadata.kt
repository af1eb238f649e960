package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.item.Item

/**
 * The progress each item adds to a recipe at one station.
 */
class RecipeItemMetadata(private val defaultProgress: Int) {
    private val progress = hashMapOf<Item, Int>()

    fun setProgress(item: Item, amount: Int) {
        progress[item] = amount
    }

    fun getProgressForItem(item: Item): Int = progress[item] ?: defaultProgress

    // Each ingredient counts as its slowest item
    fun calculateProgress(input: List<Ingredient>): Int =
        input.sumOf { ingredient -> ingredient.items.maxOfOrNull { getProgressForItem(it.m_41720_()) } ?: 0 }

    companion object {
        val anvil = RecipeItemMetadata(1)
        val smelter = RecipeItemMetadata(20)
    }
}
