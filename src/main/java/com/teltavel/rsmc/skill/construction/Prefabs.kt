package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.item.ItemNail
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * The carpenter table (inferred from [ConstructionData]): its 3x3 grid (slots 0-8) holds an artisan recipe whose output
 * is a prefab construction, and its other slots hold the nails the construction needs ([ConstructionData.getNailCount]).
 */
object Prefabs {
    const val GRID_SIZE = 3
    val GRID_SLOTS = 0 until GRID_SIZE * GRID_SIZE

    fun findMatchingPrefab(container: Container, player: Player): PrefabResult? {
        val grid = GRID_SLOTS.map { container.getItem(it) }
        val crafting = Recipes.getCraftingResult(player, grid, RecipeType.ARTISAN, GRID_SIZE) ?: return null
        val stack = crafting.recipeResult.output.firstOrNull() ?: return null
        val data = Constructions[stack.item]?.takeIf { it.prefab } ?: return null
        if (!data.requirements.canAccess(player)) return null

        val nails = (GRID_SLOTS.last + 1 until container.containerSize).map { container.getItem(it) }
            .filter { it.item is ItemNail }
        val nailCount = nails.firstOrNull()?.let { data.getNailCount(it.item) } ?: if (data.nailPower == 0) 0 else return null
        if (nailCount > 0 && nails.filter { it.item == nails.first().item }.sumOf { it.count } < nailCount) return null

        return PrefabResult(Prefab(data, crafting, nails.firstOrNull()?.item as? ItemNail, nailCount), stack, data.craftTime.toFloat())
    }
}

data class PrefabResult(val prefab: Prefab, val stack: ItemStack, val craftTime: Float)

data class Prefab(val data: ConstructionData, val crafting: CraftingResult, val nail: ItemNail?, val nailCount: Int) {
    // Uses up the recipe's ingredients and the nails, and gives the construction's experience
    fun onRecipeCompleted(inv: Container, player: Player) {
        crafting.recipeResult.consumeInput(player, inv)
        // as every station: one item of each grid slot
        Prefabs.GRID_SLOTS.forEach { inv.getItem(it).shrink(1) }
        var remaining = nailCount
        for (slot in Prefabs.GRID_SLOTS.last + 1 until inv.containerSize) {
            val stack = inv.getItem(slot)
            if (remaining <= 0) break
            if (stack.item != nail) continue
            val used = minOf(remaining, stack.count)
            stack.shrink(used)
            remaining -= used
        }
        data.requirements.applyAll(player)
    }
}
