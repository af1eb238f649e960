/*
 * Defines one charm recipe for each pairing of a gem kit with a crafting kit. It registers a
 * matching skill action for each pairing, with a magic requirement and a recipe guide entry.
 * getCraftingResult then matches a player's runes, jewelry and charm against the stored recipes.
 * The init block fills the recipe list and the actions when the object is first used.
 */
package com.teltavel.rsmc.recipe.charming

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size
import kotlin.math.pow
import kotlin.math.sqrt

object CharmRecipes {
    /**
     * Filled only by addRecipe during init, in the order of the gem-kit pairs, and read by
     * getCraftingResult.
     */
    private val recipes = arrayListOf<CharmRecipe>()

    init {
        // Cartesian product in gem-major order, so 3 gems and 4 kits give 12 pairs; addRecipe
        // takes the kit first, so the pair members are swapped when passed.
        val pairs = ItemLibrary.Gem.flatMap { g -> ItemLibrary.Crafting.map { c -> g to c } }
        pairs.forEach {
            addRecipe(it.second, it.first)
        }

        SkillActions.builtin {
            // One stack of eight cosmic runes, created once and reused in every guide recipe
            // below.
            val rune2 = stack(ItemLibrary.Rune.cosmic.rune, 8)
            for ((gem, craftingKit) in pairs) {
                // Action names join the crafting material name and then the gem material name.
                val name = "charm." + craftingKit.materialName + "." + gem.materialName

                val action = SkillActions.Builder(name)

                // Example: gem level 30 and metal level 40 give sqrt(900 + 1600) = 50, with toInt
                // truncating any fraction; the XP is the plain sum of both kits' experience.
                action.requirements {
                    // Required level combines the gem and metal levels as the length of a 2D vector
                    Skills.MAGIC += (sqrt(gem.level.toDouble().pow(2) + craftingKit.level.toDouble().pow(2))
                        .toInt() to gem.experience + craftingKit.experience)
                }
                action.guide {
                    val craftText = craftingKit.getDisplayName("metal")
                    val gemText = gem.getDisplayName("gem")

                    val rune = stack(gem.rune(), 4)
                    val recipe = listOf(rune2, rune)

                    // Assumes the registered ring item is an ItemJewelry; the cast throws
                    // otherwise.
                    val ringStack = (ItemLibrary.ring.get() as ItemJewelry).getItem(craftingKit, gem)


                    RecipeGuide.single(
                        recipe,
                        Size(2, 1),
                        listOf(
                            TranslatableComponent("guide.magic.charms.description", craftText, gemText)
                        ),
                        TitledIcon(ringStack, TranslatableComponent("guide.magic.charms.title", craftText, gemText)),
                        this,
                        "guide.magic.charms.category",
                        TranslatableComponent("guide.magic.charms.notification", craftText, gemText)
                    )

                }

                this[name] = action.action
            }
        }
    }

    private fun addRecipe(craftingKit: CraftingItemKit, gemKit: GemItemKit) {
        val rune = stack(gemKit.rune(), 4)
        val rune2 = stack(ItemLibrary.Rune.cosmic.rune, 8)
        val recipe = CharmRecipe(gemKit, craftingKit, rune, rune2)
        recipes.add(recipe)
    }

    fun getCraftingResult(
        player: Player,
        rune1: ItemStack,
        rune2: ItemStack,
        jewelry: ItemStack,
        charm: Charm
    ): CraftingResult? {
        // Recipes the player cannot access are dropped first; among the rest, the first recipe in
        // list order that returns a non-null result wins, and null means none matched.
        return recipes.filter { it.requirements.canAccess(player) && it.canAccess(player) }.firstNotNullOfOrNull {
            it.getResult(rune1, rune2, jewelry, charm)?.let { res ->
                CraftingResult(
                    it.requirements,
                    RecipeType.CHARM,
                    res
                )
            }
        }
    }
}
