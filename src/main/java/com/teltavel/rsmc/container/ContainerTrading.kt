package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import net.minecraft.core.NonNullList
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * A trade offer: a 3x3 grid of the items the player offers, above the player's inventory.
 */
class ContainerTrading(windowId: Int, invPlayer: Inventory) : AbstractContainerMenu(ContainerLibrary.trading, windowId) {
    constructor(windowId: Int, invPlayer: Inventory, @Suppress("UNUSED_PARAMETER") data: FriendlyByteBuf) : this(windowId, invPlayer)

    val offer = object : Container {
        private val items = NonNullList.withSize(9, ItemStack.f_41583_)
        override fun getContainerSize() = 9
        override fun getItem(slot: Int): ItemStack = items[slot]
        override fun setItem(slot: Int, stack: ItemStack) {
            items[slot] = stack
        }
        override fun isEmpty() = items.all { it.m_41619_() }
        override fun removeItem(slot: Int, amount: Int): ItemStack = items[slot].m_41620_(amount)
        override fun removeItemNoUpdate(slot: Int): ItemStack = items[slot].also { items[slot] = ItemStack.f_41583_ }
        override fun setChanged() {}
        override fun stillValid(player: Player) = true
        override fun clearContent() {
            items.clear()
        }
    }

    init {
        for (i in 0 until 9) m_38897_(Slot(offer, i, 62 + (i % 3) * 18, 17 + (i / 3) * 18))
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    override fun m_6875_(player: Player): Boolean = true
}
