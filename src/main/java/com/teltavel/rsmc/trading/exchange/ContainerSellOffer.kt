package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * Puts the item in the offer slot up on the item exchange; the screen's button id is the asking price.
 * Opening it pays out what the player's sold offers earned.
 */
class ContainerSellOffer(windowId: Int, invPlayer: Inventory) : AbstractContainerMenu(ContainerLibrary.sellItemExchange, windowId) {
    constructor(windowId: Int, invPlayer: Inventory, @Suppress("UNUSED_PARAMETER") data: FriendlyByteBuf) : this(windowId, invPlayer)

    val offer = SimpleContainer(1)

    init {
        val player = invPlayer.f_35978_
        if (!player.f_19853_.f_46443_) ItemExchange.collect(player)
        m_38897_(Slot(offer, 0, 80, 35))
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    override fun m_6366_(player: Player, id: Int): Boolean {
        val stack = offer.m_8020_(0)
        if (stack.m_41619_()) return false
        ItemExchange.sell(player, stack, id)
        offer.m_6836_(0, ItemStack.f_41583_)
        return true
    }

    override fun m_6875_(player: Player): Boolean = true

    // Closing the screen gives back what is still offered
    override fun m_6877_(player: Player) {
        super.m_6877_(player)
        m_150411_(player, offer)
    }
}
