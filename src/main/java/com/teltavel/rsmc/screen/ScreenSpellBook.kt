package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerSpellBook
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenSpellBook(
    container: ContainerSpellBook,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerSpellBook>(container, playerInventory, name)
