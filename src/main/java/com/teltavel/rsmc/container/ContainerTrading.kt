package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.SimpleContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot

/**
 * A trade offer: a 3x3 grid of the items the player offers, above the player's inventory.
 */
class ContainerTrading(windowId: Int, invPlayer: Inventory) : AbstractContainerMenu(ContainerLibrary.trading, windowId) {
    constructor(windowId: Int, invPlayer: Inventory, @Suppress("UNUSED_PARAMETER") data: FriendlyByteBuf) : this(windowId, invPlayer)

    val offer = SimpleContainer(9)

    init {
        for (i in 0 until 9) m_38897_(Slot(offer, i, 62 + (i % 3) * 18, 17 + (i / 3) * 18))
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    override fun m_6875_(player: Player): Boolean = true

    // Closing the screen gives back what is still offered
    override fun m_6877_(player: Player) {
        super.m_6877_(player)
        m_150411_(player, offer)
    }
}
