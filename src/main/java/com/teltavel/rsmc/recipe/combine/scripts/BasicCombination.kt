/*
 * Defines a recipe script that turns a set of ingredients into fixed output stacks, with the
 * output amounts scaled by a multiplier taken from the ingredient match. The nested Provider
 * builds the script from definition data: it resolves the ingredients through the plugin manager
 * and fills in defaults. The script then supplies its properties, a crafting result, the
 * item-value mapping and a guide entry.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

class BasicCombination(private val ingredients: CombinationIngredients,
                       private val outputs: List<ItemStack>,
                       private val craftCount: Int,
                       private val progress: Int,
                       private val successRate: Double
): RecipeScript {

    /**
     * Builds a new map on every read, with the ingredients and outputs turned back into their
     * definition forms.
     */
    override val properties: Map<String, Any> get() {
        return mapOf(Pair("ingredients", ingredients.toDef()),
                Pair("outputs", outputs.map(ItemStack::toItemStackDef)),
                Pair("craftCount", craftCount),
                Pair("progress", progress),
                Pair("successRate", successRate)
        )
    }

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        // processCombination checks the items against craftCount and returns null when they do not
        // match; that null is passed straight back. Otherwise the lambda's multiplier scales each
        // output's amount, so an output of 2 with a multiplier of 3 gives 6. The copy then sets
        // this script's progress and successRate on the result.
        return ingredients.processCombination(items, craftCount) {
            outputs.map { item ->
                item.m_41777_().also { stack ->
                    stack.m_41764_(stack.m_41613_() * it)
                }
            }
        }?.copy(progressRequired = progress, successRate = successRate)
    }

    override fun mapItemValues() {
        ItemValues.doRecipeMappingWithIngredients(ingredients.ingredients, outputs)
    }

    /**
     * Shows the ingredient items in a 2-by-1 grid, with the first output as the icon, so outputs
     * must not be empty.
     */
    override fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide {
        return RecipeGuide(
                ingredients.items,
                Size(2, 1),
                listOf(TranslatableComponent("guide.recipe.combine.description")),
                TitledIcon(outputs.first()),
                requirements,
                category
        )
    }

    class Provider(val ingredients: CombinationIngredients.Def,
                   val outputs: List<ItemStackDef>,
                   val craftCount: Int?,
                   val progress: Int?,
                   val successRate: Double?) : BuiltinProvider<BasicCombination> {
        /**
         * Returns null when the ingredients cannot be resolved. A missing craftCount or progress
         * defaults to 1, and a missing successRate defaults to 1.0.
         */
        override fun getScript(manager: PluginManager): BasicCombination? {
            return ingredients.get(manager)?.let { ingredients ->
                BasicCombination(ingredients, outputs.map(ItemStackDef::itemStack), craftCount ?: 1, progress ?: 1, successRate ?: 1.0)
            }
        }
    }
}
