/*
 * Shows the bank menu in a screen that overrides nothing, so all behaviour comes from
 * AbstractContainerScreen for the given menu, inventory and title.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.bank.ContainerBank
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenBank(
    container: ContainerBank,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerBank>(container, playerInventory, name)
