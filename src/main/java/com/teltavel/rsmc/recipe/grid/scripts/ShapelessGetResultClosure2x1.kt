/*
 * Predicate that tests a stack against the one stored ingredient through its matches.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.item.ItemStack

internal class ShapelessGetResultClosure2x1(private val ingredient: Ingredient) : (ItemStack) -> Boolean {
    override fun invoke(stack: ItemStack): Boolean = ingredient.matches(stack)
}
