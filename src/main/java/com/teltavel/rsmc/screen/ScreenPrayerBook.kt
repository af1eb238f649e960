package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerPrayerBook
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenPrayerBook(
    container: ContainerPrayerBook,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerPrayerBook>(container, playerInventory, name)
