/*
 * Pairs a recipe's result with its skill requirements and recipe type.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.skill.SkillRequirements

data class CraftingResult(
    val requirements: SkillRequirements,
    val recipeType: RecipeType,
    val recipeResult: RecipeResult
)
