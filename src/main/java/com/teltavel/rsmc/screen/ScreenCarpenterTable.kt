/*
 * Shows the carpenter table menu with no overrides; drawing, slots and clicks all follow
 * AbstractContainerScreen, built from the menu, the player inventory and the title.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCarpenterTable
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenCarpenterTable(
    container: ContainerCarpenterTable,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerCarpenterTable>(container, playerInventory, name)
