/*
 * Registers mobile fletching recipes for each wood kit in the item library, all made from a knife
 * plus that kit's logs. setup runs inside Recipes.builtin and calls addFletchingRecipes once per
 * kit. That method derives a yield and a base level and experience from the kit, then passes each
 * product to addBasicRecipe. addBasicRecipe wraps the product in a MOBILE Recipe backed by
 * BasicMobile and stores it by name. The requirement for each product comes from skillData, raised
 * by a fixed per-product offset.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mobile.BasicMobile
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.ItemStack

class BuiltinMobileRecipes : BuiltinPlugin {
    override fun setup() {
        Recipes.builtin {

            // One knife tool ingredient is shared by every recipe, and the same ingredient list is
            // reused for all products of a kit.
            val knife = Ingredient.tool(ItemLibrary.knife.get())

            val common = ItemLibrary.Wood.common
            // The common kit takes its logs from ItemLibrary.commonLogs rather than its own
            // logLike.
            addFletchingRecipes(this, common, listOf(knife, Ingredient.items(ItemLibrary.commonLogs)))

            // The common kit is excluded here because it was already registered above with
            // commonLogs.
            val destination = ItemLibrary.Wood.filter { it != ItemLibrary.Wood.common }
            for (kit in destination) {
                addFletchingRecipes(this, kit, listOf(knife, Ingredient.items(kit.logLike)))
            }
        }
    }

    // Fletching requirement raised by the offset, with experience scaled to match
    private fun skillData(level: Int, xp: Double, offset: Int) : SkillRequirements {
        return SkillRequirements {
            // For example, level 30 with xp 10 and offset 5 requires level 35 and grants 10 * (1.0
            // + 5 / 5.0) = 20.0 experience.
            Skills.FLETCHING += level + offset to xp * (1.0 + offset / 5.0)
        }
    }

    private fun addFletchingRecipes(recipes: Recipes, wood: WoodItemKit, ingredients: List<Ingredient>) {
        val materialName = wood.materialName
        // Every product of one wood shares this category string.
        val category = "material.rsmc.wood.${wood.materialName}"
        val level = wood.level
        // The base experience is half of the kit's listed experience before any offset scaling.
        val xp = wood.experience / 2.0

        // Basic items
        val baseCount = (level / 15) + 1

        // Yield grows by one every 15 levels, so level 0 gives 1 and level 30 gives 3, making 12
        // arrow shafts. Shafts take progress 10, while the other products take 40.
        addBasicRecipe(recipes, category,
            ingredients,
            listOf(ItemLibrary.arrowShaft.get().stack(baseCount * 4)),
            skillData(level, xp, 0),
            10, recipeName = "arrowShaft_$materialName")

        addBasicRecipe(recipes, category,
            ingredients,
            listOf(ItemLibrary.javelinShaft.get().stack(baseCount * 4)),
            skillData(level, xp, 1),
            10, recipeName = "javelinShaft_$materialName")

        addBasicRecipe(recipes, category,
            ingredients,
            listOf(ItemLibrary.deadfallTrap.get().stack(baseCount)),
            skillData(level, xp, 2),
            40, recipeName = "deadfall_$materialName")

        addBasicRecipe(recipes, category,
            ingredients,
            listOf(ItemLibrary.birdSnare.get().stack(baseCount)),
            skillData(level, xp, 2),
            40, recipeName = "birdTrap_$materialName")

        addBasicRecipe(recipes, category,
            ingredients,
            listOf(ItemLibrary.crossbowStock.get().stack(baseCount)),
            skillData(level, xp, 3),
            40, recipeName = "crossbowStock_$materialName")

        // Basic bow
        addBasicRecipe(recipes, category,
            ingredients,
            listOf(wood.shortbow.unstrung.stack),
            skillData(level, xp, 5), 40)

        // Altar
        addBasicRecipe(recipes, category,
            ingredients,
            listOf(wood.altar.stack),
            skillData(level, xp, 7), 40)

        // Basic bow
        addBasicRecipe(recipes, category,
            ingredients,
            listOf(wood.longbow.unstrung.stack),
            skillData(level, xp, 10), 40)

        // Bin
        addBasicRecipe(recipes, category,
            ingredients,
            listOf(wood.bin.stack),
            skillData(level, xp, 13), 40)

        // Staff
        val item = ItemLibrary.staff.get().getItem(wood)
        item.m_41721_(0)

        // The staff stack comes from ItemLibrary.staff for this wood and is adjusted on the line
        // above before it is registered.
        addBasicRecipe(recipes, category,
            ingredients,
            listOf(item),
            skillData(level, xp, 15), 40, recipeName = "staff_$materialName")
    }

    private fun addBasicRecipe(
        recipes: Recipes,
        category: String,
        inputs: List<Ingredient>,
        outputs: List<ItemStack>,
        requirements: SkillRequirements,
        progress: Int = 30,
        successRate: Double = 1.0,
        recipeName: String? = null
    ) {
        // Without an explicit name the recipe is keyed by its first output's registry name
        val name = recipeName ?: outputs.first().item.registryName.toString()
        // successRate defaults to 1.0. The name falls back to the first output, so an empty
        // outputs list would make first() throw.
        recipes.set(name, Recipe(requirements, RecipeType.MOBILE, category, true,
            BasicMobile(inputs, outputs, progress, successRate)))
    }
}
