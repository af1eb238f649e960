package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ArmorSet
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.grid.scripts.ItemSetAssemble
import com.teltavel.rsmc.recipe.grid.scripts.ItemSetDismantle
import com.teltavel.rsmc.recipe.grid.scripts.ScrapProcessing
import com.teltavel.rsmc.recipe.grid.scripts.Shaped
import com.teltavel.rsmc.recipe.grid.scripts.Shapeless
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mapInputs
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

/**
 * The artisan table: leather and gemscale armour, scrap back to its resource, moulds, glass and god books.
 */
class BuiltinArtisanRecipes : BuiltinPlugin {
    override fun setup() {
        Recipes.builtin {
            for (leather in ItemLibrary.Leather) {
                val category = "material.rsmc.leather.${leather.materialName}"
                addArmorRecipes(category, leather.armorSet, leather.leather, leather.level, leather.experience)
                addScrapProcessing(category, leather.scrap, leather.leather, leather.level, leather.experience)
            }
            for (gem in ItemLibrary.Gem) {
                val category = "material.rsmc.gem.${gem.materialName}"
                addArmorRecipes(category, gem.armorSet, gem.gemscale, gem.level, gem.experience)
                addScrapProcessing(category, gem.scrap, gem.gemscale, gem.level, gem.experience)
            }
            addArmorSetRecipes()
            addMouldRecipes()
            addGlassRecipes()
            addGodBookRecipes()
        }
    }

    private fun Recipes.addArmorRecipes(category: String, armor: ArmorSet, material: Item, level: Int, xp: Double) {
        val input = mapOf('m' to Ingredient.item(material))
        // Piece, level offset, shape (experience per material used)
        listOf(
            Triple(armor.gloves, 0, arrayOf("m m")),
            Triple(armor.boots, 2, arrayOf("m m", "m m")),
            Triple(armor.head, 4, arrayOf("mmm", "m m")),
            Triple(armor.shield, 6, arrayOf("mm", "mm", "m ")),
            Triple(armor.cape, 8, arrayOf("mm", "mm", "mm")),
            Triple(armor.legs, 10, arrayOf("mmm", "m m", "m m")),
            Triple(armor.chest, 12, arrayOf("m m", "mmm", "mmm"))
        ).forEach { (item, offset, shape) ->
            val count = shape.joinToString("").count { it == 'm' }
            addShapedRecipe(
                category, SkillRequirements(BuiltinArtisanRecipesAddArmorRecipesClosure1x1(level, offset, xp * count)),
                shape, input, listOf(item.stack)
            )
        }
    }

    private fun Recipes.addScrapProcessing(category: String, scrap: Item, resource: Item, level: Int, xp: Double) {
        set(scrap.registryName.toString(), Recipe(
            SkillRequirements(BuiltinArtisanRecipesAddScrapProcessingClosure(level, xp)),
            RecipeType.ARTISAN, category, false,
            ScrapProcessing(Ingredient.item(scrap), resource, 20)
        ))
    }

    private fun Recipes.addArmorSetRecipes() {
        val reqs = SkillRequirements(BuiltinArtisanRecipesAddArmorSetRecipesClosure1x1(0, 0.0))
        set("item_set.assemble", Recipe(reqs, RecipeType.ARTISAN, null, false, ItemSetAssemble(80)))
        set("item_set.dismantle", Recipe(reqs, RecipeType.ARTISAN, null, false, ItemSetDismantle(80)))
    }

    private fun Recipes.addMouldRecipes() {
        val input = mapOf('i' to Ingredient.item(ItemLibrary.Metal.iron.bar))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure), arrayOf("i"), input, listOf(ItemLibrary.ringMould.get().stack))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure2), arrayOf("ii"), input, listOf(ItemLibrary.necklaceMould.get().stack))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure3), arrayOf("i", "i"), input, listOf(ItemLibrary.braceletMould.get().stack))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure4), arrayOf("i i"), input, listOf(ItemLibrary.amuletMould.get().stack))
    }

    private fun Recipes.addGlassRecipes() {
        val glass = listOf(Ingredient.item(ItemLibrary.moltenGlass.get()))
        addShapelessRecipe(GLASS, SkillRequirements(BuiltinArtisanRecipesAddGlassRecipesClosure), glass, listOf(Items.GLASS.stack))
        addShapelessRecipe(GLASS, SkillRequirements(BuiltinArtisanRecipesAddGlassRecipesClosure2), glass, listOf(ItemLibrary.emptyVial.get().stack))
        addShapelessRecipe(GLASS, SkillRequirements(BuiltinArtisanRecipesAddGlassRecipesClosure3), glass, listOf(ItemLibrary.unchargedOrb.get().stack))
    }

    private fun Recipes.addGodBookRecipes() {
        for (god in ItemLibrary.God) {
            val page = Ingredient.item(god.page)
            addShapelessRecipe(
                MISC, SkillRequirements(BuiltinArtisanRecipesAddGodBookRecipesClosure1x1),
                listOf(page, page, page, page), listOf(god.book.stack)
            )
        }
    }

    private fun Recipes.addShapedRecipe(category: String, reqs: SkillRequirements, shape: Array<String>, input: Map<Char, Ingredient>, output: List<ItemStack>) {
        val (mapped, size) = mapInputs(input, shape)
        set(output.first().m_41720_().registryName.toString(), Recipe(
            reqs, RecipeType.ARTISAN, category, true,
            Shaped(mapped, size, RecipeResult(output, PROGRESS_PER_ITEM * mapped.count { it != Ingredient.empty }), input, shape)
        ))
    }

    private fun Recipes.addShapelessRecipe(category: String, reqs: SkillRequirements, input: List<Ingredient>, output: List<ItemStack>) {
        set(output.first().m_41720_().registryName.toString(), Recipe(
            reqs, RecipeType.ARTISAN, category, true,
            Shapeless(input, RecipeResult(output, PROGRESS_PER_ITEM * input.size))
        ))
    }

    companion object {
        private const val MISC = "guide.category.misc"
        private const val GLASS = "guide.crafting.category.glass"
        private const val PROGRESS_PER_ITEM = 10
    }
}
