/*
 * Shows the potion crucible menu with no overrides; drawing, slots and clicks all follow
 * AbstractContainerScreen for the given menu and title.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCrucible
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenPotionCrucible(
    container: ContainerCrucible,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerCrucible>(container, playerInventory, name)
