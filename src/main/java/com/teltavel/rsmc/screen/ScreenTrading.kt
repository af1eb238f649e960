/*
 * Shows a trading menu using only the game's AbstractContainerScreen behaviour, with no buttons,
 * clicks or drawing of its own.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerTrading
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenTrading(
    container: ContainerTrading,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerTrading>(container, playerInventory, name)
