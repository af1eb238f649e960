/*
 * Grid recipe script that turns scrap into resource items: it totals m_41613_() over every stack
 * matching scrapItem, gives one resourceItem per Repair.UNITS_PER_RESOURCE, and returns the
 * remainder as scrap stacks. The guide shows the scrap items in a 1 by 1 layout, and the nested
 * Provider resolves the ingredient and looks up the item by name.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

class ScrapProcessing(
    private val scrapItem: Ingredient,
    private val resourceItem: Item,
    private val progressPerItem: Int
) : RecipeScript {

    override fun getGuide(
        requirements: SkillRequirements,
        type: RecipeType,
        category: String
    ): Guide = RecipeGuide(
        listOf(scrapItem.items),
        Size(1, 1),
        listOf(TranslatableComponent("guide.recipe.${type.key}.shapeless")),
        TitledIcon(resourceItem.getStack()),
        requirements,
        category
    )

    override fun getResult(
        player: Player,
        items: List<ItemStack>,
        gridSize: Int
    ): RecipeResult? {
        // Find out if this recipe matches the ingredients
        if (!items.any(scrapItem::matches)) return null
        // Stacks that don't match scrapItem are left out of the total without rejecting the
        // recipe.
        val totalWeight = items.filter(scrapItem::matches).sumOf { it.m_41613_() }
        // Every 100 units of scrap make one resource
        val results = totalWeight / Repair.UNITS_PER_RESOURCE
        // A total below UNITS_PER_RESOURCE makes no resource, so the recipe does not apply.
        if (results == 0) return null
        // Example: 250 scrap gives 2 resource items and 50 scrap back, with progress 2 times
        // progressPerItem and count 2.
        val remainingScrap = totalWeight % Repair.UNITS_PER_RESOURCE
        // Return the results
        return RecipeResult(
            buildList {
                addAll(getStacks(resourceItem, results))
                // No scrap stacks are returned when the total divides evenly.
                if (remainingScrap > 0) {
                    addAll(
                        getStacks(
                            scrapItem.items.first(),
                            remainingScrap
                        )
                    )
                }
            },
            progressPerItem * results,
            count = results,
            consumeInput = ScrapProcessingGetResultClosure2(items.filter(scrapItem::matches))
        )
    }

    override val properties: Map<String, Any?> get() = propMap(
        ::scrapItem,
        ::resourceItem,
        ::progressPerItem
    )

    class Provider(
        val scrapItem: Ingredient.Def,
        val resourceItem: String,
        val progressPerItem: Int?,
        val category: String?
    ) : BuiltinProvider<ScrapProcessing> {
        // Returns null when the ingredient or the named item cannot be resolved; progressPerItem
        // defaults to 20.
        override fun getScript(manager: PluginManager): ScrapProcessing? {
            return ScrapProcessing(
                scrapItem.getIngredient(manager) ?: return null,
                getItem(resourceItem) ?: return null,
                progressPerItem ?: 20
            )
        }
    }

}
