/*
 * Client screen for a ContainerSellOffer, passing the container, the player's inventory and the
 * title to AbstractContainerScreen.
 */
package com.teltavel.rsmc.trading.exchange

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenItemExchangeSellOffer(
    container: ContainerSellOffer,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerSellOffer>(container, playerInventory, name)
