/*
 * Registers the builtin plugin's anvil recipes into the Recipes registry. It first records
 * per-item anvil progress values in RecipeItemMetadata.anvil. It then adds, for each metal, a
 * repair recipe, a fixed table of shaped smithing recipes and a trim recipe, followed by trim
 * recipes for gems and leathers, one untrimming recipe, a barrows repair recipe and a shapeless
 * godsword blade recipe. The private Recipes extensions wrap each recipe in a Recipe of type ANVIL
 * and store it with set under a string id. Progress values are read back with getProgressForItem
 * while recipes are built, so the setProgress calls must come first.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.RecipeItemMetadata
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.grid.scripts.Repair
import com.teltavel.rsmc.recipe.grid.scripts.Shaped
import com.teltavel.rsmc.recipe.grid.scripts.Shapeless
import com.teltavel.rsmc.recipe.grid.scripts.Trimming
import com.teltavel.rsmc.recipe.grid.scripts.Untrimming
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mapInputs
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class BuiltinAnvilRecipes : BuiltinPlugin {
    override fun setup() {
        // set and the private extensions below are called on the Recipes receiver of this block.
        Recipes.builtin {
            val anvil = RecipeItemMetadata.anvil
            anvil.setProgress(Items.f_42398_, 1)
            anvil.setProgress(ItemLibrary.arrowShaft.get(), 1)
            anvil.setProgress(ItemLibrary.Crafting.silver.bar, 3)
            anvil.setProgress(ItemLibrary.Crafting.gold.bar, 6)

            // zip pairs metals with the listed amounts in order and stops at the shorter side, so
            // only the first nine metals get a value here. Links get half the bar amount, rounded
            // down but never below 1: amount 1 gives 1, 5 gives 2, 8 gives 4.
            ItemLibrary.Metal.zip(listOf(1, 2, 3, 4, 4, 5, 6, 7, 8)).forEach { (metal, amount) ->
                anvil.setProgress(metal.bar, amount)
                anvil.setProgress(metal.links, (amount / 2).coerceAtLeast(1))
            }

            anvil.setProgress(ItemLibrary.ancientBar.get(), 10)
            anvil.setProgress(ItemLibrary.godswordShard.get(), 15)

            ItemLibrary.Metal.forEach { metal ->
                val category = "material.rsmc.metal.${metal.materialName}"
                val level = metal.level
                // Base experience is twice the metal's own value; rsmcShaped multiplies it again
                // for each shape.
                val experience = metal.experience * 2
                val bar = Ingredient.item(metal.bar)
                // Shape keys: 'i' is the metal's bar, 's' the vanilla item given progress 1 above,
                // 'l' the metal's links; every shape below uses only these characters and spaces.
                val shapedReqs = mapOf(
                    'i' to bar,
                    's' to Ingredient.item(Items.f_42398_),
                    'l' to Ingredient.item(metal.links)
                )

                // The repair amount is read from the bar's progress set earlier in this block, so
                // moving that setup after this call would change it. The metal's scrap is the
                // scrap ingredient, and the id becomes "metal.<materialName>.repair".
                addRepairRecipe(
                    category, "metal.${metal.materialName}",
                    SkillRequirements(BuiltinAnvilRecipesSetupClosure1x2x1(level, experience)),
                    Ingredient.items(metal.repairables.toList()), bar,
                    RecipeItemMetadata.anvil.getProgressForItem(metal.bar), Ingredient.item(metal.scrap)
                )

                // The fifth argument is added to the metal level for the Smithing requirement, so
                // a level-10 metal needs 10 for arrowheads and 29 for the chestplate.
                rsmcShaped(category, shapedReqs, level, experience, 0, arrayOf("i"), metal.arrowhead.stack(4))
                rsmcShaped(category, shapedReqs, level, experience, 0, arrayOf("i", "s"), metal.dagger.stack)
                rsmcShaped(category, shapedReqs, level, experience, 1, arrayOf("i", "s", "s"), metal.spade.stack)
                rsmcShaped(category, shapedReqs, level, experience, 1, arrayOf("  i", " s ", "s  "), metal.mace.stack)
                rsmcShaped(category, shapedReqs, level, experience, 2, arrayOf("ii"), metal.unfinishedBolt.stack(8))
                rsmcShaped(category, shapedReqs, level, experience, 2, arrayOf(" i", "i "), metal.throwingKnife.stack(8))
                rsmcShaped(category, shapedReqs, level, experience, 2, arrayOf("i", "i"), metal.dartTip.stack(16))
                rsmcShaped(category, shapedReqs, level, experience, 3, arrayOf("ii", " s", " s"), metal.hoe.stack)
                rsmcShaped(category, shapedReqs, level, experience, 3, arrayOf("i", "i", "s"), metal.sword.stack)
                rsmcShaped(category, shapedReqs, level, experience, 4, arrayOf(" i", "i ", "s "), metal.scimitar.stack)
                rsmcShaped(category, shapedReqs, level, experience, 5, arrayOf("i i"), metal.gauntlets.stack)
                rsmcShaped(category, shapedReqs, level, experience, 6, arrayOf("iii"), metal.limbs.stack)
                rsmcShaped(category, shapedReqs, level, experience, 6, arrayOf("i  ", " i ", "  i"), metal.defender.stack)
                rsmcShaped(category, shapedReqs, level, experience, 7, arrayOf("i", "i", "i"), metal.nails.stack(45))
                rsmcShaped(category, shapedReqs, level, experience, 7, arrayOf("iii", " s ", " s "), metal.pickaxe.stack)
                rsmcShaped(category, shapedReqs, level, experience, 8, arrayOf("ii", "is", " s"), metal.hatchet.stack)
                rsmcShaped(category, shapedReqs, level, experience, 9, arrayOf(" i ", "isi", " s "), metal.hammer.stack)
                rsmcShaped(category, shapedReqs, level, experience, 9, arrayOf(" i ", "iii"), metal.javelinHead.stack(16))
                rsmcShaped(category, shapedReqs, level, experience, 10, arrayOf("iii", " i "), metal.claw.stack)
                rsmcShaped(category, shapedReqs, level, experience, 10, arrayOf("i i", "i i"), metal.boots.stack)
                // Links use four bars but pass 2 as the multiplier, so they give twice the base
                // experience rather than four times.
                rsmcShaped(category, shapedReqs, level, experience, 11, arrayOf("ii", "ii"), metal.links.stack(4), 2)
                rsmcShaped(category, shapedReqs, level, experience, 12, arrayOf("i i", "isi", " s "), metal.battleaxe.stack)
                rsmcShaped(category, shapedReqs, level, experience, 12, arrayOf("iii", "i i"), metal.helmet.stack)
                rsmcShaped(category, shapedReqs, level, experience, 13, arrayOf("ii", "ii", "i "), metal.shield.stack)
                rsmcShaped(category, shapedReqs, level, experience, 14, arrayOf("i i", "iii"), metal.burner.stack)
                rsmcShaped(category, shapedReqs, level, experience, 14, arrayOf("iii", " i ", " i "), metal.statuette.stack)
                rsmcShaped(category, shapedReqs, level, experience, 15, arrayOf("iii", "isi", " s "), metal.warhammer.stack)
                rsmcShaped(category, shapedReqs, level, experience, 15, arrayOf("iii", "iii"), metal.fullHelmet.stack)
                rsmcShaped(category, shapedReqs, level, experience, 16, arrayOf("ii", "ii", "ii"), metal.platecape.stack)
                rsmcShaped(category, shapedReqs, level, experience, 16, arrayOf(" ii", "iii", "si "), metal.greatsword.stack)
                rsmcShaped(category, shapedReqs, level, experience, 17, arrayOf("iii", "i i", "i i"), metal.platelegs.stack)
                rsmcShaped(category, shapedReqs, level, experience, 17, arrayOf(" i ", "iii", "iii"), metal.plateskirt.stack)
                // Chainmail is shaped from links ('l'), which rsmcShaped does not count, so
                // without the explicit 4 its experience multiplier would be 0.
                rsmcShaped(category, shapedReqs, level, experience, 18, arrayOf("l l", "lll", "lll"), metal.chainmail.stack, 4)
                rsmcShaped(category, shapedReqs, level, experience, 18, arrayOf("iii", "i i", "iii"), metal.range.stack)
                rsmcShaped(category, shapedReqs, level, experience, 19, arrayOf("i i", "iii", "iii"), metal.chestplate.stack)

                // Each metal's trim recipe is keyed on its bar and uses the metal's colour and
                // level.
                addTrimRecipe(metal.bar, metal.color, metal.level)
            }

            ItemLibrary.Gem.forEach { gem ->
                addTrimRecipe(gem.gem, gem.color, gem.level)
            }

            ItemLibrary.Leather.forEach { leather ->
                addTrimRecipe(leather.leather, leather.color, leather.level)
            }

            set("untrimming", Recipe(
                SkillRequirements.empty,
                RecipeType.ANVIL,
                null,
                false,
                Untrimming(RecipeType.ANVIL, 5, 1.0)
            ))

            // Runs after ancientBar's progress was set to 10, which the barrows repair amount
            // reads.
            addBarrowsRepairRecipes()

            // Three shards in any order give one godsword blade. The last argument passes false
            // for the rsmcItem flag, as the repair, trim and untrimming recipes do, while every
            // shaped recipe passes true.
            val shard = Ingredient.item(ItemLibrary.godswordShard.get())
            addShapelessRecipe(
                "guide.category.misc",
                listOf(shard, shard, shard),
                listOf(ItemLibrary.godswordBlade.get().stack),
                SkillRequirements(BuiltinAnvilRecipesSetupClosure1x5),
                false
            )
        }
    }

    /**
     * Builds a single repair recipe with id "barrows.repair". Its repairables are every item of
     * each Barrows set plus the barrows tools, repaired with ancient bars. No scrap item is given,
     * so scrapItem stays null.
     */
    private fun Recipes.addBarrowsRepairRecipes() {
        val reqs = SkillRequirements(BuiltinAnvilRecipesAddBarrowsRepairRecipesClosure)
        val items = ItemLibrary.Barrows.flatMap { it.items.toList() }
        val repairables = Ingredient.items(items + ItemLibrary.barrowsTools.items)
        val materials = Ingredient.item(ItemLibrary.ancientBar.get())
        val anvil = RecipeItemMetadata.anvil

        addRepairRecipe(
            "material.rsmc.metal.barrows", "barrows",
            reqs,
            repairables, materials,
            anvil.getProgressForItem(ItemLibrary.ancientBar.get())
        )
    }

    /**
     * mapInputs turns the key map and character shape into a pair. The first element is both the
     * Shaped input and what calculateProgress uses for the output's anvil progress. Without an
     * explicit id, the key is the registryName reached through the first output stack, so an empty
     * output list makes first() throw NoSuchElementException.
     */
    private fun Recipes.addShapedRecipe(
        category: String,
        reqs: SkillRequirements,
        shape: Array<String>,
        input: Map<Char, Ingredient>,
        output: List<ItemStack>,
        id: String? = null
    ) {
        val assembled = mapInputs(input, shape)
        set((id ?: output.first().m_41720_().registryName).toString(), Recipe(
            reqs, RecipeType.ANVIL, category, true,
            Shaped(
                assembled.first,
                assembled.second,
                RecipeResult(output, RecipeItemMetadata.anvil.calculateProgress(assembled.first), 1.0),
                input, shape
            )
        ))
    }

    /**
     * The key is materialName plus ".repair"; amount and the optional scrap ingredient go to
     * Repair unchanged.
     */
    private fun Recipes.addRepairRecipe(
        category: String,
        materialName: String,
        reqs: SkillRequirements,
        repairables: Ingredient,
        materials: Ingredient,
        amount: Int,
        scrapItem: Ingredient? = null
    ) {
        set("$materialName.repair", Recipe(reqs, RecipeType.ANVIL, category, false, Repair(repairables, materials, scrapItem, amount, 1.0)))
    }

    /**
     * Uses the same id fallback as addShapedRecipe, but progress is computed directly from the
     * unmapped ingredient list.
     */
    private fun Recipes.addShapelessRecipe(
        category: String,
        input: List<Ingredient>,
        output: List<ItemStack>,
        reqs: SkillRequirements,
        rsmcItem: Boolean = true,
        id: String? = null
    ) {
        set((id ?: output.first().m_41720_().registryName).toString(), Recipe(
            reqs, RecipeType.ANVIL, category, rsmcItem,
            Shapeless(input, RecipeResult(output, RecipeItemMetadata.anvil.calculateProgress(input), 1.0))
        ))
    }
    /**
     * Keyed by the item's registry name plus ".trim". Progress is whatever getProgressForItem
     * returns for the item when this runs, and the level goes into the requirement closure.
     */
    private fun Recipes.addTrimRecipe(trimmedItem: Item, color: Int, level: Int) {
        set(trimmedItem.registryName.toString() + ".trim", Recipe(
            SkillRequirements(BuiltinAnvilRecipesAddTrimRecipeClosure(level)), RecipeType.ANVIL,
            null,
            false,
            Trimming(
                Ingredient.item(trimmedItem),
                color,
                RecipeItemMetadata.anvil.getProgressForItem(trimmedItem),
                1.0
            )
        ))
    }
    /**
     * Adds one shaped anvil recipe whose Smithing requirement and experience come from the metal's
     * level, a per-item offset and a bar-count multiplier.
     */
    private fun Recipes.rsmcShaped(
        category: String,
        metal: Map<Char, Ingredient>,
        level: Int,
        xp: Double,
        offset: Int,
        recipe: Array<String>,
        output: ItemStack,
        tmpMult: Int? = null
    ) {
        // Experience scales with the number of bars in the shape unless a multiplier is given
        val m = tmpMult ?: recipe.joinToString().count { it == 'i' }
        val reqs = SkillRequirements {
            // Adds a single Smithing requirement of level plus offset paired with xp times m; base
            // xp 20.0 with a three-bar pickaxe gives 60.0.
            plusAssign(Skills.SMITHING, level + offset to xp * m)
        }
        addShapedRecipe(category, reqs, recipe, metal, listOf(output))
    }
}
