package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerMobileCrafting
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenMobileCrafting(
    container: ContainerMobileCrafting,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerMobileCrafting>(container, playerInventory, name) {
    var selectedIndex = 0
        private set

    // The recipe list's selection; the menu crafts it by index
    fun selectIndex(index: Int) {
        selectedIndex = index
    }
}
