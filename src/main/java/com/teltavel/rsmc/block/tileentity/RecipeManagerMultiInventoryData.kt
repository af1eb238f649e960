package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.item.SpecialContainerItem
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.getItems
import com.teltavel.rsmc.recipe.recipeComplete

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

// Grid slots followed by one output slot (slot 9 is output for size 3)
class RecipeManagerMultiInventoryData(private val gridSize: Int, private val recipeType: RecipeType) : MultiInventoryData(gridSize * gridSize + 1)
{
    private val outputSlot = gridSize * gridSize

    override fun getRequiredProgress() = currentResult?.recipeResult?.progressRequired?.toFloat() ?: 0f
    var currentResult: CraftingResult? = null

    fun updateRecipe(player: Player)
    {
        val lastResult = currentResult
        currentResult = Recipes.getCraftingResult(player, container.getItems(gridSize * gridSize), recipeType, gridSize)

        // If different (null or not null), override
        if(lastResult != currentResult)
        {
            resetProgress()

            // New output
            val output = currentResult?.recipeResult?.output?.firstOrNull() ?: ItemStack.f_41583_
            container.m_6836_(outputSlot, output)
        }
    }

    // Progress towards the current recipe; a finished craft takes one item from each grid slot
    fun updateInstance(player: Player, amount: Int): Boolean
    {
        val result = currentResult ?: return false
        if(!recipeComplete(player, container, result, amount, ::progress)) return false

        if(!player.f_19853_.f_46443_)
            consumeItems()
        resetProgress()
        updateRecipe(player)
        return true
    }

    fun consumeItems()
    {
        val size = container.m_6643_() - 1
        for(i in 0 until size)
        {
            val item = container.m_8020_(i)
            if(!item.m_41619_())
            {
                // Container items handle their own use
                val containerItem = item.m_41720_()
                if(containerItem is SpecialContainerItem)
                {
                    containerItem.useContainerItem(item)
                }
                else item.m_41764_(item.m_41613_() - 1)

                // Clear the slot once the stack is used up
                if(item.m_41619_())
                    container.m_6836_(i, ItemStack.f_41583_)
            }
        }
    }
}
