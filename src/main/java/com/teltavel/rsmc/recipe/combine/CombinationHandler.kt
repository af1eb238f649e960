package com.teltavel.rsmc.recipe.combine

import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.recipeComplete
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Using one item on another: right-clicking with the main hand item (active) on the off hand item (passive)
 * makes their combination at once.
 */
object CombinationHandler {
    private var progress = 0f

    @SubscribeEvent
    fun onRightClickItem(event: PlayerInteractEvent.RightClickItem) {
        if (event.hand != InteractionHand.MAIN_HAND) return
        val player = event.player
        val active = player.mainHandItem
        val passive = player.offhandItem
        if (active.m_41619_() || passive.m_41619_()) return

        val result = Recipes.getCraftingResult(player, listOf(active, passive), RecipeType.COMBINE, 2) ?: return
        progress = 0f
        recipeComplete(player, player.inventory, result, result.recipeResult.progressRequired, ::progress)
        event.isCanceled = true
        event.cancellationResult = InteractionResult.SUCCESS
    }
}
