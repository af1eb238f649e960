/*
 * Registers the built-in "combine" recipes, in which an active ingredient is used on a passive
 * one. It covers potions, notepaper, crossbows, ammunition, gem cutting, amulets, bows, elemental
 * staves, leather, godswords and chisel scrapping. setup fills the Recipes registry inside a
 * builtin block, looping over the ItemLibrary enumerations. Three private helpers (addBasicRecipe,
 * addFeatherRecipe and addScrapRecipe) build each Recipe and store it with set under a string key.
 * Each recipe name comes either from an explicit argument or from an output item's registry name.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.getRequiredResources
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.combine.scripts.BasicCombination
import com.teltavel.rsmc.recipe.combine.scripts.CombinationIngredients
import com.teltavel.rsmc.recipe.combine.scripts.ItemScrapping
import com.teltavel.rsmc.recipe.combine.scripts.NotepaperCombination
import com.teltavel.rsmc.recipe.combine.scripts.PotionCombination
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class BuiltinCombinationRecipes : BuiltinPlugin {
	companion object {

		/**
		 * Read from plugin config on every access, not cached. If the key is absent or its value
		 * is not a Number, the fallback is 10.
		 */
		val unitsPerResource
			get() = (RSMCPlugins.getInt("recipe.scrap.unitsPerResource") as? Number)?.toInt() ?: 10

		/**
		 * Category strings passed as each recipe's category. The per-material recipes below
		 * instead build their category from the material name.
		 */
		private const val CROSSBOWS = "guide.fletching.category.crossbows"
		private const val THROWN = "guide.fletching.category.thrown"
		private const val GEMS = "guide.magic.category.gems"
		private const val STAVES = "guide.crafting.category.staves"
		private const val MISC = "guide.category.misc"
		private const val AMMUNITION = "guide.fletching.category.ammunition"
		private const val SCRAP = "guide.crafting.category.scrap"

	}

	/**
	 * Recipe order within each loop only decides the order of set calls. The items themselves come
	 * from ItemLibrary, so that registry must already be populated when this runs.
	 */
	override fun setup() {
		builtin(Recipes) {
			set("potion",
				Recipe(
					SkillRequirements(BuiltinCombinationRecipesSetupClosure1x1),
					RecipeType.COMBINE,
					null,
					false,
					PotionCombination(),
				)
			)

			// No recipeName is given, so this recipe is keyed by the registry name of the dose3
			// potion item that makePotion returns.
			addBasicRecipe(
				category = MISC,
				active = Ingredient.item(ItemLibrary.Crop.onion.harvest),
				passive = Ingredient.item(ItemLibrary.vialOfWater.get()),
				output = (ItemLibrary.Potion.dose3.get() as ItemPotion).makePotion("plantCure", 0xFFFFFF, 0, 0.0),
				requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x2),
			)

			set("notepaper",
				Recipe(
					SkillRequirements.empty,
					RecipeType.COMBINE,
					null,
					false,
					NotepaperCombination(),
				)
			)

			// Built once and shared by every metal and wood recipe that uses them, instead of
			// being rebuilt on each loop pass.
			val crossbowStock = Ingredient.item(ItemLibrary.crossbowStock.get())
			val bowstring = Ingredient.item(ItemLibrary.bowstring.get())
			val javelinShaft = Ingredient.item(ItemLibrary.javelinShaft.get())
			val headlessArrow = Ingredient.item(ItemLibrary.headlessArrow.get())
			// Stored as "<headless arrow registry name>_feather". The headless arrow it makes is
			// then the passive ingredient of every metal arrow recipe below.
			addFeatherRecipe(
				requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x3),
				category = AMMUNITION,
				unfinished = Ingredient.item(ItemLibrary.arrowShaft.get()),
				finished = ItemLibrary.headlessArrow.get().stack,
				craftCount = 8
			)

			// Reused as the active tool for gem cutting and for splitting godswords.
			// addScrapRecipe creates its own chisel ingredient.
			val chisel = Ingredient.tool(ItemLibrary.chisel.get())

			// Metal
			for (metal in ItemLibrary.Metal) {
				// One scrap recipe per metal, keyed "<scrap registry name>_from_item". Its passive
				// ingredient accepts whichever of these items have required resources.
				addScrapRecipe(
					items = (metal.toolSet.items + metal.weapons + metal.armorItems + metal.crossbow.strung + metal.defender).toTypedArray(),
					scrap = metal.scrap
				)

				// These two recipes form a chain: limbs plus stock give the unstrung crossbow,
				// which is then the passive ingredient for stringing.
				val unstrungCrossbow = metal.crossbow.unstrung
				addBasicRecipe(
					category = CROSSBOWS,
					active = Ingredient.item(metal.limbs),
					passive = crossbowStock,
					output = unstrungCrossbow.stack,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x4x1(metal)),
				)

				addBasicRecipe(
					category = CROSSBOWS,
					active = bowstring,
					passive = Ingredient.item(unstrungCrossbow),
					output = metal.crossbow.strung.stack,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x4x2(metal)),
				)

				// A craftCount of 8 is passed into BasicCombination for arrows, as it is for
				// bolts, darts and javelins.
				addBasicRecipe(
					category = AMMUNITION,
					active = Ingredient.item(metal.arrowhead),
					passive = headlessArrow,
					output = metal.arrow.stack,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x4x3(metal)),
					craftCount = 8,
				)

				// Shared by the bolt and dart feather recipes
				val requirement = SkillRequirements(BuiltinCombinationRecipesSetupRequirementClosure1x4x1(metal))
				// Both feather recipes use the same requirement but get distinct keys, because
				// each name is the finished item's registry name plus "_feather".
				addFeatherRecipe(
					requirements = requirement,
					category = AMMUNITION,
					unfinished = Ingredient.item(metal.unfinishedBolt),
					finished = metal.bolt.stack,
					craftCount = 8,
				)

				addFeatherRecipe(
					requirements = requirement,
					category = THROWN,
					unfinished = Ingredient.item(metal.dartTip),
					finished = metal.dart.stack,
					craftCount = 8,
				)

				addBasicRecipe(
					category = THROWN,
					active = Ingredient.item(metal.javelinHead),
					passive = javelinShaft,
					output = metal.javelin.stack,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x4x4(metal)),
					craftCount = 8,
				)
			}

			// Gems
			val wool = Ingredient.item(ItemLibrary.ballOfWool.get())
			val runeEssence = Ingredient.item(ItemLibrary.runeEssence.get())
			val stringingRequirement = SkillRequirements(BuiltinCombinationRecipesSetupStringingRequirementClosure1x1)
			for (gem in ItemLibrary.Gem) {
				addScrapRecipe(
					items = gem.armorItems,
					scrap = gem.scrap
				)
				// Each gem's amulet, cutting and gemscale recipes are grouped under a category
				// named after the gem material. The slayer gem goes under GEMS instead.
				val category = "material.rsmc.gem.${gem.materialName}"

				// The explicit recipeName gives each metal/gem pair its own key, for example
				// strung_amulet_<metal>_<gem>. Without it, the key would come from the item of the
				// stack returned by getItem.
				for (metal in ItemLibrary.Crafting) {
					addBasicRecipe(
						category = category,
						active = wool,
						passive = Ingredient.stack(ItemLibrary.unstrungAmulet.get().getItem(metal, gem)),
						output = ItemLibrary.amulet.get().getItem(metal, gem),
						progress = 10,
						requirements = stringingRequirement,
						recipeName = "strung_amulet_${metal.materialName}_${gem.materialName}",
					)
				}

				// Shared by the gemscale and slayer gem recipes as their passive ingredient.
				val cutGem = Ingredient.item(gem.gem)
				addBasicRecipe(
					category = category,
					active = chisel,
					passive = Ingredient.item(gem.uncut),
					output = listOf(gem.gem.stack),
					progress = 20,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x5x2(gem)),
				)
				// One cut gem yields a single stack of 4 gemscales. The key defaults to the
				// gemscale item's registry name.
				addBasicRecipe(
					category = category,
					active = chisel,
					passive = cutGem,
					output = listOf(gem.gemscale.stack(4)),
					progress = 20,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x5x3(gem)),
				)

				addBasicRecipe(
					category = GEMS,
					active = runeEssence,
					passive = cutGem,
					output = gem.slayerGem.stack,
					progress = 20,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x5x4(gem)),
				)
			}

			// Wood
			for (wood in ItemLibrary.Wood) {
				// Level and experience are read once and passed into both bow-stringing
				// requirements.
				val level = wood.level
				val category = "material.rsmc.wood.${wood.materialName}"
				val experience = wood.experience
				addBasicRecipe(
					category = category,
					active = bowstring,
					passive = Ingredient.item(wood.shortbow.unstrung),
					output = wood.shortbow.strung.stack,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x6x1(level, experience)),
				)

				addBasicRecipe(
					category = category,
					active = bowstring,
					passive = Ingredient.item(wood.longbow.unstrung),
					output = wood.longbow.strung.stack,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x6x2(level, experience)),
				)

				// The staff stack is changed by passing the result of m_41773_ to m_41721_, then
				// wrapped with Ingredient.itemAndTag. The resulting ingredient is shared by every
				// rune recipe for this wood.
				val staff = ItemLibrary.staff.get().getItem(wood).also {
					it.m_41721_(it.m_41773_())
				}.let { Ingredient.itemAndTag(it) }

				// Every rune gets an explicit key, "elementalStaff_<wood>_<rune>", so each wood
				// and rune pair is stored separately.
				for (rune in ItemLibrary.Rune) {
					addBasicRecipe(
						category = STAVES,
						active = Ingredient.item(rune.orb),
						passive = staff,
						output = ItemLibrary.elementalStaff.get().getItem(wood, rune),
						progress = 60,
						requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x6x3(wood, rune)),
						recipeName = "elementalStaff_${wood.materialName}_${rune.materialName}",
					)
				}
			}

			// Leather
			val knife = Ingredient.tool(ItemLibrary.knife.get())
			for (leather in ItemLibrary.Leather) {
				addScrapRecipe(
					items = leather.armorItems,
					scrap = leather.scrap
				)

				// A knife tool cuts the hide into one leather item, under a per-leather category.
				addBasicRecipe(
					category = "material.rsmc.leather.${leather.materialName}",
					active = knife,
					passive = Ingredient.item(leather.hide),
					output = listOf(leather.leather.stack),
					progress = 20,
					requirements = SkillRequirements(BuiltinCombinationRecipesSetupClosure1x7x1(leather)),
				)
			}

			// God wars
			val blade = ItemLibrary.godswordBlade.get()
			val godSwordRequirement = SkillRequirements(BuiltinCombinationRecipesSetupGodSwordRequirementClosure1x1)
			// Gods whose godWars value is null are dropped, so only gods with that data get
			// godsword recipes.
			val godWarsList = ItemLibrary.God.mapNotNull { it.godWars }
			for (gs in godWarsList) {
				// Assembly and disassembly get different keys: this one is named after the sword,
				// and the chisel recipe after its first output, the hilt.
				addBasicRecipe(
					category = MISC,
					active = Ingredient.item(gs.hilt),
					passive = Ingredient.item(blade),
					output = gs.sword.stack,
					requirements = godSwordRequirement,
				)
				addBasicRecipe(
					category = MISC,
					active = chisel,
					passive = Ingredient.item(gs.sword),
					output = listOf(gs.hilt.stack, blade.stack),
					requirements = godSwordRequirement,
				)
			}
		}
	}

	/**
	 * Scrap recipes use empty skill requirements, the SCRAP category, progress 1 and a success
	 * rate of 1.0. The fourth Recipe argument is false here, whereas addBasicRecipe and
	 * addFeatherRecipe pass true.
	 */
	private fun Recipes.addScrapRecipe(
		items: Array<Item>,
		scrap: Item
	) {
		// Items for which getRequiredResources returns null are left out. If none qualify,
		// Ingredient.items receives an empty list.
		val inputs = items.filter { getRequiredResources(it) != null }
		set(scrap.registryName.toString() + "_from_item",
			Recipe(
				SkillRequirements.empty,
				RecipeType.COMBINE,
				category = SCRAP,
				false,
				ItemScrapping(
					CombinationIngredients(
						active = Ingredient.tool(ItemLibrary.chisel.get()),
						passive = Ingredient.items(inputs),
					),
					scrap,
					progress = 1,
					successRate = 1.0,
				),
			)
		)
	}

	/**
	 * Wraps the single output stack in a list and delegates to the list overload, forwarding every
	 * default unchanged.
	 */
	private fun Recipes.addBasicRecipe(
		category: String,
		active: Ingredient,
		passive: Ingredient,
		output: ItemStack,
		requirements: SkillRequirements,
		craftCount: Int = 1,
		progress: Int = 30,
		successRate: Double = 1.0,
		recipeName: String? = null,
	) {
		addBasicRecipe(category, active, passive, listOf(output), requirements, craftCount, progress, successRate, recipeName)
	}

	private fun Recipes.addBasicRecipe(
		category: String,
		active: Ingredient,
		passive: Ingredient,
		output: List<ItemStack>,
		requirements: SkillRequirements,
		craftCount: Int = 1,
		progress: Int = 30,
		successRate: Double = 1.0,
		recipeName: String? = null,
	) {
		// When no recipeName is given, output must be non-empty, because first() throws on an
		// empty list. With two outputs, as in godsword splitting, only the first output names the
		// recipe.
		val name = recipeName ?: output.first().m_41720_().registryName.toString()
		set(name,
			Recipe(
				requirements,
				RecipeType.COMBINE,
				category = category,
				true,
				BasicCombination(
					ingredients = CombinationIngredients(
						active = active,
						passive = passive,
					),
					outputs = output,
					craftCount = craftCount,
					progress = progress,
					successRate = successRate,
				),
			)
		)
	}

	/**
	 * Every feather recipe takes any item from ItemLibrary.feathers as the passive ingredient.
	 * Progress is fixed at 20, passed positionally, and the success rate is 1.0.
	 */
	private fun Recipes.addFeatherRecipe(
		requirements: SkillRequirements,
		category: String,
		unfinished: Ingredient,
		finished: ItemStack,
		craftCount: Int,
	) {
		// For example, a finished stack whose item is registered as "x" is stored as "x_feather".
		// This keeps it apart from any basic recipe keyed by the same item name.
		val recipeName = finished.m_41720_().registryName.toString() + "_feather"

		set(recipeName,
			Recipe(
				requirements,
				RecipeType.COMBINE,
				category = category,
				true,
				BasicCombination(
					ingredients = CombinationIngredients(
						active = unfinished,
						passive = Ingredient.items(ItemLibrary.feathers.toList()),
					),
					outputs = listOf(finished),
					craftCount = craftCount,
					20,
					successRate = 1.0,
				),
			)
		)
	}
}
