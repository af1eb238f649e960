/*
 * Turns a matching active/passive item pair into the configured output item, one craft per
 * request, by delegating matching, counting and consumption to CombinationIngredients. progress
 * and successRate are stored and exposed only through properties, next to the serialized
 * ingredients and the output's registry name. getGuide shows both ingredients' item lists with a
 * 2×1 size and the output as its icon. Provider builds the script from definitions and yields null
 * when the ingredients or the output item cannot be resolved.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

class ItemScrapping(private val ingredients: CombinationIngredients,
                    internal val output: Item,
                    private val progress: Int?,
                    private val successRate: Double?
): RecipeScript {

    override val properties: Map<String, Any?> get() {
        return mapOf("ingredients" to ingredients.toDef(),
                "output" to output.registryName.toString(),
                "progress" to progress,
                "successRate" to successRate
        )
    }

    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        // A craftCount of 1 caps every result at a single craft, whatever the stack sizes are. The
        // output list comes from a closure given the input stacks and this script.
        return ingredients.processCombination(items, 1, ItemScrappingGetResultClosure(items, this))
    }

    override fun getGuide(requirements: SkillRequirements, type: RecipeType, category: String): Guide {
        return RecipeGuide(
                ingredients.items,
                Size(2, 1),
                listOf(TranslatableComponent("guide.recipe.combine.description")),
                TitledIcon(getStack(output)),
                requirements,
                category
        )
    }

    class Provider(val ingredients: CombinationIngredients.Def,
                   val output: String,
                   val progress: Int?,
                   val successRate: Double?) : BuiltinProvider<ItemScrapping> {
        override fun getScript(manager: PluginManager): ItemScrapping? {
            // Both the ingredient pair and the output item must resolve, otherwise no script is
            // produced.
            return ingredients.get(manager)?.let { ingredients ->
                getItem(output)?.let { scrapItem ->
                    ItemScrapping(ingredients, scrapItem, progress, successRate)
                }
            }
        }
    }
}
