/*
 * Builds the smelter ContainerGridUtility menu from a window id, the player inventory and a
 * BlockEntityStandardGrid.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityStandardGrid
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterSmelterClosure1x1 : (Int, Inventory, BlockEntityStandardGrid) -> ContainerGridUtility {
    override fun invoke(windowId: Int, invPlayer: Inventory, handler: BlockEntityStandardGrid): ContainerGridUtility {
        // ContainerLibrary.smelter calls get() on every read, so this works only after
        // registration.
        return ContainerGridUtility(ContainerLibrary.smelter, windowId, invPlayer, handler, ItemLibrary.smelter.get())
    }
}
