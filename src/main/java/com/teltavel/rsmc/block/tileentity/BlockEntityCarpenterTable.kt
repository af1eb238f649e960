/*
 * Runs a per-player prefab crafting bench. Each player's Data, fetched by their UUID, holds a
 * 52-slot container and the prefab currently matched from it. updateRecipe re-matches the
 * container against Prefabs and resets progress whenever the match changes. updateInstance adds
 * progress and, once the prefab's craft time is reached, gives the result on the server, resets
 * and re-matches. The block also opens ContainerCarpenterTable as its menu.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.container.ContainerCarpenterTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.skill.construction.PrefabResult
import com.teltavel.rsmc.skill.construction.Prefabs
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

class BlockEntityCarpenterTable(pos: BlockPos, state: BlockState) :
    BlockEntityMultiInventory<BlockEntityCarpenterTable.Data>(
        BlockEntityLibrary.carpenterTable.get(), pos, state
    ), MenuProvider {

    fun updateRecipe(player: Player) = getInstanceData(player.uuid).updateRecipe(player)

    override fun getData() = Data()

    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean {
        val inv = data.container
        // With no matched prefab this returns false and adds no progress.
        val result = data.currentResult ?: return false

        data.progress += amount

        // For example, with a craftTime of 100, progress 95 plus an amount of 10 gives 105, which
        // completes the craft.
        if (data.progress >= result.craftTime) {

            // Only the server gives the item and runs onRecipeCompleted, but the client still
            // resets and re-matches below.
            if (!world.isClientSide) {

                val inventoryManager = PlayerInventoryManager(player)
                inventoryManager.addItem(result.stack)

                result.prefab.onRecipeCompleted(inv, player)
            }

            data.resetProgress()
            // Re-matching after completion picks up whatever the container holds once
            // onRecipeCompleted has run.
            data.updateRecipe(player)
        }
        return true
    }

    override fun createMenu(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu =
        ContainerCarpenterTable(windowID, pInv, this)

    override fun getDisplayName(): Component =
        TranslatableComponent((ItemLibrary.carpenterTable.get() as BlockUtility).descriptionId)

    class Data : MultiInventoryData(52) {
        var currentResult: PrefabResult? = null
        override fun getRequiredProgress(): Float = currentResult?.craftTime ?: 0f

        fun updateRecipe(player: Player) {
            val previous = currentResult
            val newResult = Prefabs.findMatchingPrefab(container, player)

            // An equal result keeps the accumulated progress. Any change, including to or from
            // null, resets it first.
            if (previous == newResult)
                return

            resetProgress()
            currentResult = newResult
        }
    }
}
