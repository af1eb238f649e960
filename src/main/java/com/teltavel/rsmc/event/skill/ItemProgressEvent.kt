/*
 * Lets listeners change requiredProgress for an item of a given recipe type, or cancel.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.world.entity.LivingEntity

class ItemProgressEvent(entity: LivingEntity, val recipeType: RecipeType, var requiredProgress: Int) : RSMCEntityEvent(entity)
