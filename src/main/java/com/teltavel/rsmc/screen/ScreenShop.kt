package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerShop
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenShop(
    container: ContainerShop,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerShop>(container, playerInventory, name)
