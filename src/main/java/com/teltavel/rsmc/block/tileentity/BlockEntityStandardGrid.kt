/*
 * A crafting-grid block entity base whose grid size, from 1 to 6, is written to and read back from
 * a tag, defaulting to 3. It opens a ContainerGridUtility menu over itself and takes the menu
 * title from the block. Per-player data is RecipeManagerMultiInventoryData built from the current
 * gridSize and recipeType, and recipe updates go to the calling player's entry.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerGridUtility
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.util.getIntOrNull

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

abstract class BlockEntityStandardGrid(blockEntityType: BlockEntityType<*>,
                                       pos: BlockPos,
                                       state: BlockState,
                                       private val recipeType: RecipeType,
                                       private val menuType: MenuType<*>,
                                       private val block: Block)
    : BlockEntityMultiInventory<RecipeManagerMultiInventoryData>(blockEntityType, pos, state), MenuProvider
{
    // Default is 3x3
    var gridSize = 3
        set(value)
        {
            // Clamps every assignment, so 0 becomes 1 and 9 becomes 6.
            field = value.coerceIn(1, 6)
        }

    override fun m_183515_(tag: CompoundTag)
    {
        tag.m_128405_(KEY_GRID_SIZE, gridSize)
        super.m_183515_(tag)
    }

    override fun m_142466_(tag: CompoundTag)
    {
        // A missing key gives 3, and a stored value still goes through the clamping setter.
        gridSize = tag.getIntOrNull(KEY_GRID_SIZE) ?: 3
        super.m_142466_(tag)
    }

    final override fun m_7208_(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu = ContainerGridUtility(menuType, windowID, pInv, this, block)
    final override fun m_5446_(): Component = TranslatableComponent(block.m_7705_())

    // Each call builds a new object from the current gridSize and recipeType.
    final override fun getData(): RecipeManagerMultiInventoryData = RecipeManagerMultiInventoryData(gridSize, recipeType)
    // Passes only player and amount to the data and returns its result.
    final override fun updateInstance(data: RecipeManagerMultiInventoryData, world: Level, player: Player, amount: Int): Boolean = data.updateInstance(player, amount)

    // Each player has their own instance data
    fun updateRecipe(player: Player)
    {
        // The player's UUID picks which instance data is updated.
        val uuid = player.m_142081_()
        getInstanceData(uuid).updateRecipe(player)
    }

    companion object
    {
        // The same key is used for writing and reading.
        private const val KEY_GRID_SIZE = "gridSize"
    }
}
