/*
 * Crafting recipe script that pairs a fixed ingredient list with one prebuilt RecipeResult.
 * getResult hands out that shared result only when the offered items cover how many times each
 * ingredient appears in the list. On craft, the result's callback takes items from the player's
 * inventory. Provider builds the script from definitions and fills in defaults for progress and
 * success rate.
 */
package com.teltavel.rsmc.recipe.mobile

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

import org.jline.terminal.Size

class BasicMobile(
    private val input: List<Ingredient>,
    output: List<ItemStack>,
    progress: Int,
    successRate: Double,
) : RecipeScript {
    // On craft, consumes one item from the first inventory stack matching each ingredient
    private val result = RecipeResult(output, progress, successRate, 1, input.map { it.items }) { player, _ ->
        val manager = PlayerInventoryManager(player)

        for (ingredient in input) {
            // Runs once per list entry, so an ingredient listed twice is taken twice; an
            // ingredient with no matching stack is passed over without error.
            manager.firstOrNull { ingredient.matches(it) }?.let { stack ->
                ingredient.use(stack, 1, player)
            }
        }
    }
    /**
     * Tallies repeated ingredients by equality, e.g. input [A, A, B] gives {A=2, B=1}.
     */
    private val ingredientCounts = input.groupBy { it }.mapValues { it.value.count() }
    override fun mapItemValues() {
        ItemValues.doRecipeMappingWithIngredients(
            input,
            result.output
        )
    }

    override fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide {
        // The guide grid is one row with one cell per ingredient, and its icon is the first
        // output, so output must not be empty.
        return RecipeGuide(input.map { it.items }, Size(input.size, 1), listOf(TranslatableComponent("guide.recipe.mobile")), TitledIcon(result.output.first()), requirements, category)
    }

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        return result.takeIf { ingredientCounts.all { (ingredient, count) -> hasCount(ingredient, count, items) } }
    }

    /**
     * Adds up the amount from each matching item and stops once it reaches count; one item can
     * count toward several ingredients. Empty items returns false.
     */
    private fun hasCount(ingredient: Ingredient, count: Int, items: List<ItemStack>): Boolean {
        var amount = 0

        for (item in items) {
            if (ingredient.matches(item)) {
                amount += item.m_41613_()
            }

            if (amount >= count) {
                return true
            }
        }

        return false
    }

    override val properties get() = mapOf(
        "input" to input.map { it.toDef() },
        "output" to result.output.map { it.toItemStackDef() },
        "progress" to result.progressRequired,
        "successRate" to result.successRate
    )

    class Provider(
        val input: List<Ingredient.Def>,
        val output: List<ItemStackDef>,
        val progress: Int?,
        val successRate: Double?
    ) : BuiltinProvider<BasicMobile> {
        override fun getScript(manager: PluginManager): BasicMobile {
            return BasicMobile(
                input.map { it.getIngredient(manager)!! },
                output.map { it.itemStack },
                progress ?: (input.size * 10),
                successRate ?: 1.0
            )
        }
    }
}
