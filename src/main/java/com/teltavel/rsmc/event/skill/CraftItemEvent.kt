/*
 * Crafting with a recipe type; listeners may change success or edit output, which starts with only
 * the result stack.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

class CraftItemEvent(entity: LivingEntity, val recipeType: RecipeType, result: ItemStack, var success: Double = 1.0) :
    RSMCEntityEvent(entity) {
    val output: MutableList<ItemStack> = mutableListOf(result)
}
