package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCharmingTable
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenCharmingTable(
    container: ContainerCharmingTable,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerCharmingTable>(container, playerInventory, name)
