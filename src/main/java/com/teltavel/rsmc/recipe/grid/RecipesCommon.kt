package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult

object RecipesCommon {
    /**
     * The given properties plus those of the result, as the script providers read them back.
     */
    fun basicProperties(vararg properties: Pair<String, Any>, result: RecipeResult): Map<String, Any> = mapOf(
        *properties,
        "output" to result.output.map { it.toItemStackDef() },
        "progress" to result.progressRequired,
        "successRate" to result.successRate
    )
}
