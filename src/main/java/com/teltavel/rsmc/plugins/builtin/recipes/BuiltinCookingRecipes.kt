/*
 * Registers the built-in cooking recipes in the CookingRecipes registry when the plugin's setup
 * runs. Each recipe passes through two private addRecipe extensions. The kit overload unpacks a
 * kit's raw and cooked items and forwards them to the item overload. That overload builds a
 * CookingRecipe with one cooking skill requirement, one input stack and one output stack, then
 * stores it under a name. Category strings come from the companion constants.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CookingItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.cooking.CookingRecipe
import com.teltavel.rsmc.recipe.cooking.CookingRecipe.Type.ALL
import com.teltavel.rsmc.recipe.cooking.CookingRecipe.Type.FIRE
import com.teltavel.rsmc.recipe.cooking.CookingRecipe.Type.RANGE
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items

class BuiltinCookingRecipes : BuiltinPlugin {

    override fun setup() {
        builtin(CookingRecipes) {
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42485_, Items.f_42486_, ALL)
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42579_, Items.f_42580_, ALL)
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42581_, Items.f_42582_, ALL)
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42697_, Items.f_42698_, ALL)
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42658_, Items.f_42659_, ALL)
            addRecipe(MISC, 0, 30.0, 35, Items.f_42620_, Items.f_42674_, ALL)
            addRecipe(MISC, 0, 30.0, 35, Items.f_42730_, Items.f_42731_, ALL)
            addRecipe(MISC, 0, 30.0, 35, Items.f_41910_, Items.f_42576_, RANGE)
            addRecipe(MISC, 0, 10.0, 35, Items.f_42583_, ItemLibrary.Leather.common.leather, RANGE)

            addRecipe(FISH, 25, 80.0, 65, Items.f_42526_, ItemLibrary.Fish.cod.cooked, ALL)
            addRecipe(FISH, 30, 90.0, 71, Items.f_42527_, ItemLibrary.Fish.salmon.cooked, ALL)
            // Every fish in ItemLibrary.Fish gets its own level, noBurn and kit, with 20 added to
            // its experience, so a fish with 50 experience yields 70.
            for (fish in ItemLibrary.Fish) {
                addRecipe(FISH, fish.level, fish.experience + 20.0, fish.noBurn, fish.cooking, ALL)
            }

            addRecipe(MEAT, 11, 62.0, 48, ItemLibrary.bird, RANGE)
            addRecipe(MEAT, 21, 82.5, 60, ItemLibrary.kebbit, FIRE)

            addRecipe(MISC, 0, 1.0, 0, ItemLibrary.seaweed.harvest, ItemLibrary.sodaAsh.get(), RANGE)
        }
    }

    private fun CookingRecipes.addRecipe(
        category: String,
        level: Int,
        experience: Double,
        noBurn: Int,
        kit: CookingItemKit,
        type: CookingRecipe.Type,
        recipeName: String? = null,
    ) {
        // Only the kit's raw item becomes the input and its cooked item the output, with every
        // other argument passed through unchanged.
        addRecipe(category, level, experience, noBurn, kit.raw, kit.cooked, type, recipeName)
    }

    private fun CookingRecipes.addRecipe(
        category: String,
        level: Int,
        experience: Double,
        noBurn: Int,
        input: Item,
        output: Item,
        type: CookingRecipe.Type,
        recipeName: String? = null,
    ) {
        // Without an explicit recipeName the key is the input item's registry name, so two recipes
        // with the same input and no name share one key.
        val name = recipeName ?: input.registryName.toString()

        this[name] = CookingRecipe(
            SkillRequirements {
                // The pair holds the minimum cooking level and the experience the recipe awards.
                plusAssign(Skills.COOKING, level to experience)
            },
            noBurn,
            listOf(input.getStack()),
            listOf(output.getStack()),
            type = type,
            category = category,
        )
    }

    companion object {
        /**
         * These keys are stored as each recipe's category.
         */
        private const val FISH = "guide.cooking.category.fish"
        private const val MEAT = "guide.cooking.category.meat"
        private const val MISC = "guide.category.misc"
    }

}
