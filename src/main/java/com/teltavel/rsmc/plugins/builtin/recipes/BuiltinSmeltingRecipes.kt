/*
 * Registers the smelter's recipes through the builtin Recipes block: bars from ores and coal, bars
 * recovered from scrap, molten glass, every metal-and-gem jewelry piece, and emptying potions into
 * vials. setup first stores per-item smelting progress on the shared smelter metadata, and later
 * recipes read those values, either through the default progress argument of addShapelessRecipe or
 * directly for scrap. Both addBarRecipe overloads differ only in the kit type and requirement
 * closure, and both funnel into addShapelessRecipe, which wraps inputs and outputs in a Shapeless
 * recipe of type SMELTER stored under a string key.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.RecipeItemMetadata
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.grid.scripts.ScrapProcessing
import com.teltavel.rsmc.recipe.grid.scripts.Shapeless
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements

import java.util.Collections

import kotlin.math.pow
import kotlin.math.sqrt

import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class BuiltinSmeltingRecipes : BuiltinPlugin {

    companion object {
        /**
         * Guide category keys: SCRAP is used only by the scrap recipes, SMELTING by the bar and
         * glass recipes.
         */
        private const val SMELTING = "guide.smithing.category.smelting"
        private const val SCRAP = "guide.smithing.category.scrap"
    }

    override fun setup() {
        Recipes.builtin {

            val smelter = RecipeItemMetadata.Companion.smelter

            // This block must run before any recipe below, because calculateProgress runs as a
            // default argument at each addShapelessRecipe call and the scrap recipes read
            // getProgressForItem; moving it later would build recipes from whatever the metadata
            // held before.
            smelter.apply {
                ItemLibrary.Ore.forEach { setProgress(it.item, it.smeltingTicks) }
                // Ebony ore is set separately, to 10 * 20 = 200.
                setProgress(ItemLibrary.ebonyOre.get(), 10 * 20)
                // Every metal bar and gem gets 5 * 4 = 20; the scrap recipes below divide the bar
                // value.
                ItemLibrary.Metal.forEach { setProgress(it.bar, 5 * 4) }
                ItemLibrary.Gem.forEach { setProgress(it.gem, 5 * 4) }
            }

            val bronze = ItemLibrary.Metal.bronze
            // Copper may be either of two items through Ingredient.items, while tin accepts one
            // item.
            addBarRecipe(
                bronze, listOf(
                    Ingredient.items(listOf(ItemLibrary.Ore.copper.item, Items.f_151051_)),
                    Ingredient.item(ItemLibrary.Ore.tin.item)
                )
            )

            // Ingredients reused across several bars; coal is listed once per required piece, so
            // steel takes one iron ore and two coal.
            val ironOre = Ingredient.items(listOf(ItemLibrary.Ore.iron.item, Items.f_151050_))
            val silverOre = Ingredient.item(ItemLibrary.Ore.silver.item)
            val coal = Ingredient.item(ItemLibrary.Ore.coal.item)

            val steelBar = Ingredient.item(ItemLibrary.Metal.steel.bar)

            // Iron alone has a 0.5 success rate; every other bar uses the default 1.0.
            addBarRecipe(ItemLibrary.Metal.iron, listOf(ironOre), successRate = 0.5)
            // Silver, ebony and gold are CraftingItemKit values, so they resolve to the second
            // addBarRecipe overload.
            addBarRecipe(ItemLibrary.Crafting.silver, listOf(silverOre))
            addBarRecipe(
                ItemLibrary.Crafting.ebony, listOf(
                    Ingredient.item(ItemLibrary.Crafting.gold.bar),
                    Ingredient.item(ItemLibrary.ebonyOre.get())
                )
            )
            addBarRecipe(ItemLibrary.Metal.steel, listOf(ironOre, coal, coal))
            // White and black take an already smelted steel bar rather than ore, so they depend on
            // the steel recipe's output item.
            addBarRecipe(ItemLibrary.Metal.white, listOf(steelBar, silverOre))
            addBarRecipe(ItemLibrary.Metal.black, listOf(steelBar, coal))
            addBarRecipe(
                ItemLibrary.Crafting.gold, listOf(Ingredient.items(listOf(ItemLibrary.Ore.gold.item, Items.f_151053_)))
            )
            addBarRecipe(
                ItemLibrary.Metal.mithril, listOf(Ingredient.item(ItemLibrary.Ore.mithril.item), coal, coal, coal, coal)
            )
            addBarRecipe(
                ItemLibrary.Metal.adamant, listOf(
                    Ingredient.item(ItemLibrary.Ore.adamant.item), coal, coal, coal, coal, coal, coal
                )
            )
            addBarRecipe(
                ItemLibrary.Metal.rune, listOf(
                    Ingredient.item(ItemLibrary.Ore.rune.item),
                    coal, coal, coal, coal, coal, coal, coal, coal
                )
            )
            // nCopies gives an immutable list holding one ingredient nine times, the same inputs
            // as writing it out nine times.
            addBarRecipe(ItemLibrary.Metal.dragon, Collections.nCopies(9, Ingredient.item(ItemLibrary.Ore.dragon.item)))

            ItemLibrary.Metal.forEach {
                // Keyed by the scrap's registry name, apart from the bar recipes keyed by bar
                // output. Progress is the bar's progress divided by 4 with integer division: a bar
                // set to 20 above yields 5, and any value under 4 would yield 0.
                this[it.scrap.registryName.toString()] = Recipe(
                    SkillRequirements(BuiltinSmeltingRecipesSetupClosure1x2x1(it)),
                    RecipeType.SMELTER, SCRAP, false,
                    ScrapProcessing(Ingredient.item(it.scrap), it.bar, RecipeItemMetadata.smelter.getProgressForItem(it.bar) / 4)
                )
            }

            // Progress is fixed at 40 instead of computed from the inputs, and both output stacks
            // are produced together.
            addShapelessRecipe(
                SMELTING, SkillRequirements(BuiltinSmeltingRecipesSetupClosure1x3), listOf(
                    Ingredient.item(ItemLibrary.bucketOfSand.get()),
                    Ingredient.item(ItemLibrary.sodaAsh.get())
                ),
                listOf(getStack(ItemLibrary.moltenGlass.get()), getStack(Items.f_42446_)),
                40
            )

            // The nested loops add four recipes for every pair of crafting metal and gem, each
            // needing a mould as a tool plus one gem and one bar.
            ItemLibrary.Crafting.forEach { metal ->

                val bar = Ingredient.item(metal.bar)

                ItemLibrary.Gem.forEach { gem ->
                    val craftingGem = Ingredient.item(gem.gem)

                    // Jewelry level combines the gem and metal levels
                    val level = sqrt(gem.level.toDouble().pow(2) + metal.level.toDouble().pow(2)).toInt()
                    // The level above truncates toward zero: gem 30 and metal 40 give 50, gem 1
                    // and metal 1 give 1 since sqrt(2) is about 1.41. Experience is the plain sum
                    // of both.
                    val experience = metal.experience + gem.experience

                    // The explicit recipeName gives each metal-gem pair its own key; the category
                    // is the gem's material key.
                    addShapelessRecipe(
                        "material.rsmc.gem.${gem.materialName}",
                        SkillRequirements(BuiltinSmeltingRecipesSetupClosure1x4x1x1(level, experience)), listOf(
                            Ingredient.tool(ItemLibrary.ringMould.get()),
                            craftingGem, bar
                        ),
                        listOf((ItemLibrary.ring.get() as ItemJewelry).getItem(metal, gem)),
                        recipeName = "ring_${metal.materialName}_${gem.materialName}"
                    )

                    addShapelessRecipe(
                        "material.rsmc.gem.${gem.materialName}",
                        SkillRequirements(BuiltinSmeltingRecipesSetupClosure1x4x1x2(level, experience)), listOf(
                            Ingredient.tool(ItemLibrary.necklaceMould.get()),
                            craftingGem, bar
                        ),
                        listOf((ItemLibrary.necklace.get() as ItemJewelry).getItem(metal, gem)),
                        recipeName = "necklace_${metal.materialName}_${gem.materialName}"
                    )

                    // All four pieces of one pair pass the same level and experience to their
                    // closures.
                    addShapelessRecipe(
                        "material.rsmc.gem.${gem.materialName}",
                        SkillRequirements(BuiltinSmeltingRecipesSetupClosure1x4x1x3(level, experience)), listOf(
                            Ingredient.tool(ItemLibrary.braceletMould.get()),
                            craftingGem, bar
                        ),
                        listOf((ItemLibrary.bracelet.get() as ItemJewelry).getItem(metal, gem)),
                        recipeName = "bracelet_${metal.materialName}_${gem.materialName}"
                    )

                    // This recipe outputs the unstrung amulet item.
                    addShapelessRecipe(
                        "material.rsmc.gem.${gem.materialName}",
                        SkillRequirements(BuiltinSmeltingRecipesSetupClosure1x4x1x4(level, experience)), listOf(
                            Ingredient.tool(ItemLibrary.amuletMould.get()),
                            craftingGem, bar
                        ),
                        listOf((ItemLibrary.unstrungAmulet.get() as ItemJewelry).getItem(metal, gem)),
                        recipeName = "amulet_${metal.materialName}_${gem.materialName}"
                    )
                }
            }

            // A single ingredient accepts any item in Potion.all; the as ItemPotion cast throws
            // ClassCastException if any entry is not one. Progress is fixed at 20, and the
            // explicit name keeps the key off the vial output.
            addShapelessRecipe(
                "guide.category.misc", SkillRequirements(BuiltinSmeltingRecipesSetupClosure1x5),
                listOf(Ingredient.items(ItemLibrary.Potion.all.map { ingredient -> ingredient.get() as ItemPotion })),
                listOf(getStack(ItemLibrary.emptyVial.get())), 20, recipeName = "smelter.potions"
            )
        }
    }

    /**
     * Bar recipes take their progress from the default argument, so smelting time follows the
     * metadata set at the start of setup.
     */
    private fun Recipes.addBarRecipe(kit: MetalItemKit, inputs: List<Ingredient>, successRate: Double = 1.0) {
        this.addShapelessRecipe(SMELTING, SkillRequirements(BuiltinSmeltingRecipesAddBarRecipeClosure(kit)), inputs, listOf(getStack(kit.bar)), successRate = successRate)
    }

    /**
     * Same as the MetalItemKit overload but for CraftingItemKit, with its own requirements
     * closure.
     */
    private fun Recipes.addBarRecipe(kit: CraftingItemKit, inputs: List<Ingredient>, successRate: Double = 1.0) {
        this.addShapelessRecipe(SMELTING, SkillRequirements(BuiltinSmeltingRecipesAddBarRecipeClosure2(kit)), inputs, listOf(getStack(kit.bar)), successRate = successRate)
    }

    /**
     * The progress default is evaluated on each call, so it reflects the smelter metadata at that
     * moment.
     */
    private fun Recipes.addShapelessRecipe(
        category: String, requirement: SkillRequirements, input: List<Ingredient>, output: List<ItemStack>,
        progress: Int = RecipeItemMetadata.smelter.calculateProgress(input),
        successRate: Double = 1.0, recipeName: String? = null
    ) {
        // The key is recipeName when given, otherwise derived from the first output stack;
        // output.first() throws NoSuchElementException on an empty list, so callers must pass at
        // least one stack.
        this[(recipeName ?: output.first().m_41720_().registryName).toString()] = Recipe(
            requirement, RecipeType.SMELTER, category, true,
            Shapeless(
                input, RecipeResult(
                    output,
                    progress, successRate
                )
            )
        )
    }
}
