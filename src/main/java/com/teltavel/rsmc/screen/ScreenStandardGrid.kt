/*
 * Sizes a container screen from the grid menu's offsets when the screen is built.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerGridUtility
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

// The grid station screen, sized to the grid
open class ScreenStandardGrid(
    container: ContainerGridUtility,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerGridUtility>(container, playerInventory, name) {
    init {
        val offsets = container.offsets
        f_97726_ = offsets.main.w
        // The height stacks the main area over the player inventory, e.g. 100 + 76 = 176, while
        // the width is the main area's alone.
        f_97727_ = offsets.main.h + offsets.inventory.h
    }
}
