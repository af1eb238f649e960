package com.teltavel.rsmc.container.bank

import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemBanknote
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * The current page of a bank above the player's inventory; buttons 0 and 1 flip to the previous and next page, button 2
 * switches the withdrawal mode (items or banknotes). Banknotes put in the bank are banked as their items.
 */
class ContainerBank(windowId: Int, invPlayer: Inventory, val bank: InventoryBank) :
    AbstractContainerMenu(ContainerLibrary.bank, windowId) {

    constructor(windowId: Int, invPlayer: Inventory, data: FriendlyByteBuf) :
        this(windowId, invPlayer, invPlayer.f_35978_.rsmc.bank.also { it.setCurrentPageIndex(data.readInt()) })

    init {
        for (i in 0 until InventoryBank.PAGE_SIZE) {
            m_38897_(PageSlot(i, 8 + (i % InventoryBank.PAGE_WIDTH) * 18, 18 + (i / InventoryBank.PAGE_WIDTH) * 18))
        }
        addPlayerSlots(invPlayer, 8, 140, ::m_38897_)
    }

    // A slot of whichever page is shown
    private inner class PageSlot(private val offset: Int, x: Int, y: Int) : Slot(bank, offset, x, y) {
        override fun getContainerSlot() = bank.getCurrentPageIndex() * InventoryBank.PAGE_SIZE + offset
        override fun getItem() = bank.m_8020_(getContainerSlot())
        override fun set(stack: ItemStack) {
            bank.m_6836_(getContainerSlot(), ItemBanknote.unnote(stack))
        }
        override fun remove(amount: Int) = bank.currentMode.withdraw(bank.removeItem(getContainerSlot(), amount))
        override fun mayPlace(stack: ItemStack) = true
    }

    override fun m_6366_(player: Player, id: Int): Boolean {
        when (id) {
            0 -> bank.flipPages(-1)
            1 -> bank.flipPages(1)
            2 -> Banking.modes.values.toList().let { bank.currentMode = it[(it.indexOf(bank.currentMode) + 1) % it.size] }
            else -> return false
        }
        return true
    }

    override fun m_6875_(player: Player): Boolean = true
}
