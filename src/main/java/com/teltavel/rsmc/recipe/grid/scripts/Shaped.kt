/*
 * Builds and runs a shaped grid recipe. Provider resolves each character-keyed ingredient
 * definition through the plugin manager, and mapInputs turns the keys and row strings into a flat
 * input list and a crafter size. Shaped checks a crafting grid against that layout, builds a guide
 * page from the same inputs and size, and reports its definition back as properties. The character
 * map and raw rows are kept only for those properties.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.RecipesCommon
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mapInputs
import com.teltavel.rsmc.recipe.getStacks
import com.teltavel.rsmc.recipe.matchesShaped
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

/**
 * input and size hold the flattened layout that matching and the guide use, while ingredients and
 * shape keep the authored form for properties.
 */
class Shaped(
    private val input: List<Ingredient>,
    private val size: Size,
    private val result: RecipeResult,
    private val ingredients: Map<Char, Ingredient>,
    private val shape: Array<String>,
) : RecipeScript {

    override fun mapItemValues() = ItemValues.doRecipeMappingWithIngredients(input, result.output)

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        // The recipe's own columns and rows go to matchesShaped alongside the crafter's gridSize,
        // and a match returns the same result instance every time.
        return if (matchesShaped(input, items, size.columns, size.rows, gridSize)) result else null
    }

    override fun getGuide(
        requirements: SkillRequirements,
        type: RecipeType,
        category: String
    ): Guide = RecipeGuide(
        input.map { it.items },
        size,
        listOf(TranslatableComponent("guide.recipe.${type.key}.shaped")),
        TitledIcon(result.output.first()),
        requirements,
        category
    )

    override val properties: Map<String, Any> get() {
        // joinToString puts ", " between rows, so a key counts as used if it appears in any row;
        // for example, rows ["AB", "C "] give "AB, C ".
        val rowString = shape.joinToString()

        // Only keep the ingredients whose key actually appears in the shape
        val items = ingredients
            .filter { (k, _) -> k in rowString }
            .mapValues { (_, ing) -> ing.toDef() }

        // The "items" and "rows" keys match the names of Provider's items and rows parameters.
        return RecipesCommon.basicProperties("items" to items, "rows" to shape, result = result)
    }

    class Provider(
        val items: Map<Char, Ingredient.Def>,
        val rows: Array<String>,
        val output: List<ItemStackDef>,
        val progress: Int?,
        val successRate: Double?,
        val category: String?
    ) : BuiltinProvider<Shaped> {
        override fun getScript(manager: PluginManager): Shaped {
            // The !! throws if any ingredient definition does not resolve, so no script is built.
            val ingredients = items.mapValues { it.value.getIngredient(manager)!! }
            val (mappedRecipes, crafterSize) = mapInputs(ingredients, rows)
            val mappedOutputs = output.getStacks()
            // A missing progress defaults to 80 and a missing success rate to 1.0.
            val result = RecipeResult(mappedOutputs, progress ?: 80, successRate ?: 1.0)
            return Shaped(
                mappedRecipes,
                crafterSize,
                result,
                ingredients,
                rows
            )
        }
    }
}
