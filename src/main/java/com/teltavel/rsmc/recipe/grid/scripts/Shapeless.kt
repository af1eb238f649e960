/*
 * Builds and runs a shapeless recipe whose ingredients may appear in any position. A crafting grid
 * is matched with matchesShapeless. An inventory is first checked for the required count of each
 * distinct ingredient, and a match gives a copy of the result whose callback removes those items.
 * The guide shows the inputs in a roughly square grid, and Provider resolves the ingredient and
 * result definitions.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.matchesShapeless
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size
import kotlin.math.ceil
import kotlin.math.sqrt

class Shapeless(
    internal val input: List<Ingredient>,
    internal val result: RecipeResult,
) : RecipeScript {

    // Lay the inputs out in a roughly square grid for the guide
    private val size = run {
        // For 5 inputs, cols = ceil(√5) = 3 and rows = ceil(5/3) = 2, which gives 3×2. With no
        // inputs, cols is 0 and 0/0 is NaN, which toInt turns into 0.
        val cols = ceil(sqrt(input.size.toDouble())).toInt()
        val rows = ceil(input.size.toDouble() / cols).toInt()
        Size(cols, rows)
    }

    /**
     * Repeated ingredients are counted by equality, so [A, A, B] gives {A=2, B=1}.
     */
    private val ingredientCounts = input.groupBy { it }.mapValues { (_, v) -> v.size }

    override fun mapItemValues() = ItemValues.doRecipeMappingWithIngredients(input, result.output)

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        return if (matchesShapeless(input, items)) result else null
    }

    override fun getResult(player: Player, inv: InventoryManager): RecipeResult? {
        // Every count is checked before anything is consumed, and the check stops at the first
        // ingredient the inventory lacks.
        if (!ingredientCounts.all { (i, c) -> inv.hasItem(c, ShapelessGetResultClosure2x1(i)) }) {
            return null
        }

        // Consumption waits in the callback, so nothing leaves the inventory until that callback
        // runs. The success rate is forced to 1.0.
        return result.copy(successRate = 1.0) { _, _ ->
            ingredientCounts.forEach { (i, c) -> inv.consumeItem(c, ShapelessGetResultClosure3x1x1(i)) }
        }
    }

    override fun getGuide(
        requirements: SkillRequirements,
        type: RecipeType,
        category: String
    ): Guide = RecipeGuide(
        input.map { it.items },
        size,
        listOf(TranslatableComponent("guide.recipe.${type.key}.shapeless")),
        TitledIcon(result.output.first()),
        requirements,
        category
    )

    override val properties: Map<String, Any?> get() = propMap(this::input, this::result)

    class Provider(
        val input: List<Ingredient.Def>,
        val result: RecipeResult.Def
    ) : BuiltinProvider<Shapeless> {
        override fun getScript(manager: PluginManager): Shapeless {
            val mappedRecipes = input.map { it.getIngredient(manager)!! }
            // The !! throws if the result definition does not resolve.
            val mappedOutputs = result.get()!!
            return Shapeless(
                mappedRecipes,
                mappedOutputs
            )
        }
    }
}
