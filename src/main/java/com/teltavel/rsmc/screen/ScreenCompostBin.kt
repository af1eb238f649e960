package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCompostBin
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenCompostBin(
    container: ContainerCompostBin,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerCompostBin>(container, playerInventory, name)
