/*
 * Fills the Recipes manager with artisan recipes from one builtin block, re-run on every load of
 * that manager. Each private helper is an extension on Recipes that builds a Recipe of type
 * ARTISAN and stores it with set under a string key. The shaped and shapeless helpers use the
 * first output's registry name as the key unless a name is passed, so recipes with the same first
 * output get the same key. Skill requirements come from closure objects wrapped in
 * SkillRequirements, most of them built from a level and an experience value.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ArmorSet
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.SecondaryRecipeScript
import com.teltavel.rsmc.recipe.ServerBlockRecipeAccess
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
import net.minecraft.world.level.block.Block

/**
 * The artisan table: leather and gemscale armour, scrap back to its resource, moulds, glass, god books, the woods'
 * building blocks, the gems' storage blocks (prefabs for the carpenter table) and the station blocks.
 */
class BuiltinArtisanRecipes : BuiltinPlugin {
    override fun setup() {
        // The block ignores the shared properties it is given.
        Recipes.builtin {
            // Leather and gem kits share the same two helpers: a full armour set from the kit's
            // material, and its scrap turned back into that material.
            for (leather in ItemLibrary.Leather) {
                // One category key per material, shared by its armour and scrap recipes.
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
            addConstructionRecipes()
            addServerBlockRecipes()
            // One bin per wood kit; the recipe key is artisan_bin_ plus the material name, so a
            // kit named oak gives artisan_bin_oak.
            for (wood in ItemLibrary.Wood) {
                // Named apart from the mobile bin recipe, which is keyed by the bin's registry name
                addServerBlockRecipe(SkillRequirements(BuiltinArtisanRecipesSetupClosure1x2), Ingredient.item(wood.planks.asItem()), wood.bin, "artisan_bin_${wood.materialName}")
            }
        }
    }

    /**
     * Adds seven shaped recipes, one per armour piece. Each piece hands the requirements closure
     * the base level, its offset and xp times its count of m cells: with xp 10.0, gloves (2 cells)
     * give 20.0, boots (4) give 40.0 and the chest (8) gives 80.0.
     */
    private fun Recipes.addArmorRecipes(category: String, armor: ArmorSet, material: Item, level: Int, xp: Double) {
        // Every shape uses the single key m, bound to the material.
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
            // No name is passed, so each piece is keyed by its own registry name.
            addShapedRecipe(
                category, SkillRequirements(BuiltinArtisanRecipesAddArmorRecipesClosure1x1(level, offset, xp * count)),
                shape, input, listOf(item.stack)
            )
        }
    }

    /**
     * Keyed by the scrap item's registry name rather than by its output, so it does not take the
     * resource's key; it passes false where the shaped and shapeless helpers pass true.
     */
    private fun Recipes.addScrapProcessing(category: String, scrap: Item, resource: Item, level: Int, xp: Double) {
        set(scrap.registryName.toString(), Recipe(
            SkillRequirements(BuiltinArtisanRecipesAddScrapProcessingClosure(level, xp)),
            RecipeType.ARTISAN, category, false,
            ScrapProcessing(Ingredient.item(scrap), resource, 20)
        ))
    }

    private fun Recipes.addArmorSetRecipes() {
        // Assembling and dismantling item sets share one requirements object built from 0 and 0.0,
        // and neither has a category.
        val reqs = SkillRequirements(BuiltinArtisanRecipesAddArmorSetRecipesClosure1x1(0, 0.0))
        set("item_set.assemble", Recipe(reqs, RecipeType.ARTISAN, null, false, ItemSetAssemble(80)))
        set("item_set.dismantle", Recipe(reqs, RecipeType.ARTISAN, null, false, ItemSetDismantle(80)))
    }

    /**
     * All four moulds are made from iron bars; the shapes differ (one bar, two side by side, two
     * stacked, two with a gap), and each mould has its own requirements closure.
     */
    private fun Recipes.addMouldRecipes() {
        val input = mapOf('i' to Ingredient.item(ItemLibrary.Metal.iron.bar))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure), arrayOf("i"), input, listOf(ItemLibrary.ringMould.get().stack))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure2), arrayOf("ii"), input, listOf(ItemLibrary.necklaceMould.get().stack))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure3), arrayOf("i", "i"), input, listOf(ItemLibrary.braceletMould.get().stack))
        addShapedRecipe(MISC, SkillRequirements(BuiltinArtisanRecipesAddMouldRecipesClosure4), arrayOf("i i"), input, listOf(ItemLibrary.amuletMould.get().stack))
    }

    private fun Recipes.addGlassRecipes() {
        // All three glass recipes take the same single molten glass input and differ only by
        // output and key.
        val glass = listOf(Ingredient.item(ItemLibrary.moltenGlass.get()))
        addShapelessRecipe(GLASS, SkillRequirements(BuiltinArtisanRecipesAddGlassRecipesClosure), glass, listOf(Items.GLASS.stack))
        addShapelessRecipe(GLASS, SkillRequirements(BuiltinArtisanRecipesAddGlassRecipesClosure2), glass, listOf(ItemLibrary.emptyVial.get().stack))
        addShapelessRecipe(GLASS, SkillRequirements(BuiltinArtisanRecipesAddGlassRecipesClosure3), glass, listOf(ItemLibrary.unchargedOrb.get().stack))
    }

    /**
     * One book per god kit, from four of its pages in any order; progress is 4 × 10 = 40, and all
     * books share one requirements closure.
     */
    private fun Recipes.addGodBookRecipes() {
        for (god in ItemLibrary.God) {
            val page = Ingredient.item(god.page)
            addShapelessRecipe(
                MISC, SkillRequirements(BuiltinArtisanRecipesAddGodBookRecipesClosure1x1),
                listOf(page, page, page, page), listOf(god.book.stack)
            )
        }
    }

    // Guessed: a plank gives its wood's experience (the closures multiply it by the planks used), shapes and counts are
    // vanilla's; a storage block takes nine gems, its item value (GemItemKit)
    private fun Recipes.addConstructionRecipes() {
        // Per wood kit: slab, stairs, fence, fence gate and door from its planks; the s key is a
        // fixed vanilla item that only the fence and gate shapes use.
        for (wood in ItemLibrary.Wood) {
            val category = "material.rsmc.wood.${wood.materialName}"
            val (level, xp) = wood.level to wood.experience
            val input = mapOf('p' to Ingredient.item(wood.planks.asItem()), 's' to Ingredient.item(Items.f_42398_))
            // Output counts are 6 slabs, 4 stairs, 3 fences, 1 gate and 3 doors; each piece has
            // its own requirements closure.
            addShapedRecipe(category, SkillRequirements(BuiltinArtisanRecipesAddConstructionRecipesClosure1x1(level, xp)), arrayOf("ppp"), input, listOf(wood.slab.stack(6)))
            addShapedRecipe(category, SkillRequirements(BuiltinArtisanRecipesAddConstructionRecipesClosure1x2(level, xp)), arrayOf("p  ", "pp ", "ppp"), input, listOf(wood.stairs.stack(4)))
            addShapedRecipe(category, SkillRequirements(BuiltinArtisanRecipesAddConstructionRecipesClosure1x3(level, xp)), arrayOf("psp", "psp"), input, listOf(wood.fence.stack(3)))
            addShapedRecipe(category, SkillRequirements(BuiltinArtisanRecipesAddConstructionRecipesClosure1x4(level, xp)), arrayOf("sps", "sps"), input, listOf(wood.fenceGate.stack))
            addShapedRecipe(category, SkillRequirements(BuiltinArtisanRecipesAddConstructionRecipesClosure1x5(level, xp)), arrayOf("pp", "pp", "pp"), input, listOf(wood.door.stack(3)))
        }
        // Nine of a gem make one storage block in any order, with no skill requirement; progress
        // is 9 × 10 = 90.
        for (gem in ItemLibrary.Gem) {
            val g = Ingredient.item(gem.gem)
            addShapelessRecipe("material.rsmc.gem.${gem.materialName}", SkillRequirements.empty, List(9) { g }, listOf(gem.storage.stack))
        }
    }

    // Open while the config's serverBlockCrafting is on. Guessed: a station block is a ring of eight of the plainest thing
    // it works with. The artisan table itself is made at the game's crafting table (data/rsmc/recipes/artisan_table.json)
    private fun Recipes.addServerBlockRecipes() {
        // All five station blocks share one requirements object.
        val requirements = SkillRequirements(BuiltinArtisanRecipesAddServerBlockRecipesRequirementsClosure)
        // Ingredient.items takes any of the common logs in each cell, while the other stations
        // need one exact item.
        addServerBlockRecipe(requirements, Ingredient.items(ItemLibrary.commonLogs), ItemLibrary.carpenterTable.get())
        addServerBlockRecipe(requirements, Ingredient.item(ItemLibrary.Metal.bronze.bar), ItemLibrary.anvil.get())
        addServerBlockRecipe(requirements, Ingredient.item(ItemLibrary.Ore.copper.item), ItemLibrary.smelter.get())
        addServerBlockRecipe(requirements, Ingredient.item(ItemLibrary.Rune.cosmic.rune), ItemLibrary.charmingTable.get())
        addServerBlockRecipe(requirements, Ingredient.item(ItemLibrary.emptyVial.get()), ItemLibrary.crucible.get())
    }

    /**
     * Eight material cells round an empty centre make the block, with ServerBlockRecipeAccess
     * added as a secondary script; when name is null the key is the block's registry name.
     */
    private fun Recipes.addServerBlockRecipe(reqs: SkillRequirements, material: Ingredient, block: Block, name: String? = null) =
        addShapedRecipe(MISC, reqs, arrayOf("mmm", "m m", "mmm"), mapOf('m' to material), listOf(block.stack), listOf(ServerBlockRecipeAccess()), name)

    /**
     * The key is name or, failing that, the first output's registry name, so output must not be
     * empty or first() throws.
     */
    private fun Recipes.addShapedRecipe(category: String, reqs: SkillRequirements, shape: Array<String>, input: Map<Char, Ingredient>, output: List<ItemStack>,
                                        scripts: List<SecondaryRecipeScript> = listOf(), name: String? = null) {
        // mapInputs turns the key map and shape rows into slots and a grid size; progress then
        // counts only the slots that are not Ingredient.empty, times 10.
        val (mapped, size) = mapInputs(input, shape)
        set(name ?: output.first().m_41720_().registryName.toString(), Recipe(
            reqs, RecipeType.ARTISAN, category, true,
            Shaped(mapped, size, RecipeResult(output, PROGRESS_PER_ITEM * mapped.count { it != Ingredient.empty }), input, shape),
            scripts
        ))
    }

    /**
     * Progress is 10 per listed input; the key is the first output's registry name, so an empty
     * output list throws.
     */
    private fun Recipes.addShapelessRecipe(category: String, reqs: SkillRequirements, input: List<Ingredient>, output: List<ItemStack>) {
        set(output.first().m_41720_().registryName.toString(), Recipe(
            reqs, RecipeType.ARTISAN, category, true,
            Shapeless(input, RecipeResult(output, PROGRESS_PER_ITEM * input.size))
        ))
    }

    /**
     * Category keys and the progress unit shared by the recipe helpers.
     */
    companion object {
        private const val MISC = "guide.category.misc"
        private const val GLASS = "guide.crafting.category.glass"
        /**
         * Progress per input used: a recipe's total is this times its non-empty slots or its
         * listed inputs.
         */
        private const val PROGRESS_PER_ITEM = 10
    }
}
