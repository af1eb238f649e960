/*
 * Recipe script that needs exactly two stacks once those where m_41619_ holds are dropped: a
 * DecoratableItem that the material does not match, and one that it does. The result is one item
 * with a TRIM decoration in the set colour.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.DecoratableItem
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * A decoratable item and the trim material give the item trimmed in the material's colour.
 */
class Trimming(
    private val material: Ingredient,
    private val color: Int,
    private val progress: Int,
    private val successRate: Double
) : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        val stacks = items.filterNot { it.m_41619_() }
        // A third stack makes the recipe fail, and so does a lone item.
        if (stacks.size != 2) return null
        // A decoratable stack that the material also matches cannot be the target, so two such
        // stacks give null.
        val target = stacks.firstOrNull { it.m_41720_() is DecoratableItem && !material.matches(it) } ?: return null
        if (!material.matches(stacks.first { it !== target })) return null
        val trimmed = target.m_41777_().apply { m_41764_(1) }
        trimmed.applyDecoration(DecorationLayer.TRIM, color)
        // The configured progress and success rate pass straight into the RecipeResult.
        return RecipeResult(listOf(trimmed), progress, successRate)
    }

    override val properties: Map<String, Any?> get() = propMap(::material, ::color, ::progress, ::successRate)
}
