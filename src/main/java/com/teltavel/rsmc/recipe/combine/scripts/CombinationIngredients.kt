/*
 * Pairs an active and a passive ingredient for item-used-on-item recipes. processCombination needs
 * exactly two stacks, the active one first, and sizes a batch as the smaller of the two ingredient
 * counts, capped by craftCount. The RecipeResult it returns holds a callback that later consumes
 * that batch from both stacks through use. Def rebuilds the pair from plugin definitions and
 * yields null unless both ingredients resolve.
 */
package com.teltavel.rsmc.recipe.combine.scripts

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import kotlin.math.min

class CombinationIngredients(private val active: Ingredient,
                            private val passive: Ingredient) : PluginObject {

    val ingredients = listOf(active, passive)
    val items = listOf(active.items, passive.items)

    fun matches(a: ItemStack, p: ItemStack): Boolean {
        return active.matches(a) && passive.matches(p)
    }

    fun getCount(a: ItemStack, p: ItemStack): Int {
        return min(active.getCount(a), passive.getCount(p))
    }

    fun use(a: ItemStack, p: ItemStack, count: Int, player: Player) {
        active.use(a, count, player)
        passive.use(p, count, player)
    }

    // Item used on item: up to craftCount crafts at a time
    fun processCombination(items: List<ItemStack>, craftCount: Int, outputs: (Int) -> List<ItemStack>): RecipeResult? {
        if (items.size != 2) return null
        val (a, p) = items
        if (!matches(a, p)) return null
        // For example, counts of 5 and 3 with a craftCount of 1 give 1.
        val count = min(getCount(a, p), craftCount)
        // A zero count rejects the recipe instead of offering an empty result.
        if (count <= 0) return null
        // Consumption is deferred to the callback and reuses the count captured here, so stacks
        // change only when the result is taken.
        return RecipeResult(outputs(count), count = count) { player, _ -> use(a, p, count, player) }
    }

    override fun toDef(): Def {
        return Def(
                active = active.toDef(),
                passive = passive.toDef()
        )
    }

    class Def(val active: Ingredient.Def,
              val passive: Ingredient.Def) : PluginDef<CombinationIngredients> {

        override fun get(manager: PluginManager): CombinationIngredients? {
            // A failed lookup on either side makes the whole Def yield null.
            return active.getIngredient(manager)?.let { activeIngredient ->
                passive.getIngredient(manager)?.let { passiveIngredient ->
                    CombinationIngredients(activeIngredient, passiveIngredient)
                }
            }
        }
    }
}
