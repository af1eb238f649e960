package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.container.inventory.InventoryShop
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.inventory.Slot

class ScreenShop(
    container: ContainerShop,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerShop>(container, playerInventory, name) {
    // A click on a shop slot buys one of it, on a slot of the player's inventory sells one of that
    override fun m_6597_(slot: Slot?, slotId: Int, button: Int, type: ClickType) {
        slot ?: return
        f_97732_.clickButton(if (slotId < InventoryShop.SIZE) slotId else InventoryShop.SIZE + slot.containerSlot)
    }
}
