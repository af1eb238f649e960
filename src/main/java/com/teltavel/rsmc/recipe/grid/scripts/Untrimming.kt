/*
 * Recipe script that accepts exactly one stack once those where m_41619_ holds are dropped, and
 * only if its decor passes m_128441_ for "trim". It returns a result on which m_128473_ is applied
 * for that key.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.getDecor
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * A trimmed item alone gives the item without its trim.
 */
class Untrimming(
    private val type: RecipeType,
    private val progress: Int,
    private val successRate: Double
) : RecipeScript {
    override fun getResult(player: Player, items: List<ItemStack>, gridSize: Int): RecipeResult? {
        val stacks = items.filterNot { it.m_41619_() }
        // singleOrNull gives null for no stacks or for two or more, so any extra item in the grid
        // blocks the recipe.
        val target = stacks.singleOrNull() ?: return null
        // A missing decor gives null, which is not true, so the stack is rejected.
        if (target.getDecor()?.m_128441_(TRIM) != true) return null
        val untrimmed = target.m_41777_().apply { m_41764_(1) }
        untrimmed.getDecor()?.m_128473_(TRIM)
        return RecipeResult(listOf(untrimmed), progress, successRate)
    }

    override val properties: Map<String, Any?> get() = propMap(::type, ::progress, ::successRate)

    private companion object {
        const val TRIM = "trim"
    }
}
