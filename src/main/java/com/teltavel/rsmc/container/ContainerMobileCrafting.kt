/*
 * A slotless menu that crafts mobile recipes straight from the player's inventory. The results
 * list is recomputed from the player's current items on every read, and the id given to m_6366_ is
 * used by craft as an index into that list.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.recipeComplete
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu

/**
 * Crafting from the inventory: lists the mobile recipes the player's items allow; the screen's button with a
 * result's index crafts it.
 */
class ContainerMobileCrafting(windowId: Int, private val invPlayer: Inventory) :
    AbstractContainerMenu(ContainerLibrary.mobileCrafting, windowId) {
    private val player = invPlayer.f_35978_
    private var progress = 0f

    /**
     * Because it is rebuilt on each access, an index chosen on the screen is checked against the
     * inventory as it stands when craft runs.
     */
    val results: List<CraftingResult>
        get() = Recipes.getCraftingResults(player, PlayerInventoryManager(player).toList(), RecipeType.MOBILE)

    fun craft(index: Int): Boolean {
        // An index outside the list returns false without crafting, for example 5 when there are
        // three results.
        val result = results.getOrNull(index) ?: return false
        // Progress is cleared before each craft and then handed to recipeComplete as a property
        // reference, together with the recipe's required amount.
        progress = 0f
        return recipeComplete(player, invPlayer, result, result.recipeResult.progressRequired, ::progress)
    }

    override fun m_6366_(player: Player, id: Int): Boolean = craft(id)

    override fun m_6875_(player: Player): Boolean = true
}
