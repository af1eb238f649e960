/*
 * A shop menu: the shop inventory is restocked against the game time when the menu opens, then
 * laid out as visual slots above the player's slots. Ids route to buy or sell. Buying charges the
 * buy price per item before the removed stack reaches the player. Selling inserts a sized copy
 * into the shop, removes that many items from the player and pays the sell price per item.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.giveCoins
import com.teltavel.rsmc.trading.takeCoins
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

/**
 * A shop keeper's goods (the entity id comes in the buffer). The screen's button with a shop slot's index buys one
 * of it; [InventoryShop.SIZE] + a player inventory slot sells one of that. Buying takes coins, then gold pieces.
 */
class ContainerShop(windowId: Int, private val invPlayer: Inventory, val shop: InventoryShop) :
    AbstractContainerMenu(ContainerLibrary.shop, windowId) {

    /**
     * The buffer carries only the shop keeper's entity id, which findShop resolves to a shop
     * inventory.
     */
    constructor(windowId: Int, invPlayer: Inventory, data: FriendlyByteBuf) :
        this(windowId, invPlayer, findShop(invPlayer, data.readInt()))

    init {
        shop.restock(invPlayer.f_35978_.f_19853_.m_46467_())
        for (i in 0 until InventoryShop.SIZE) {
            // Nine slots per row, 18 pixels apart, starting at (8, 18). For example, slot 10 has
            // column 1 and row 1, so it sits at (26, 36).
            m_38897_(SlotVisual(shop, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18))
        }
        // The player's slots start at y 84, below the shop grid.
        addPlayerSlots(invPlayer, 8, 84, ::m_38897_)
    }

    fun buy(player: Player, slot: Int, amount: Int = 1): Boolean {
        val stack = shop.m_8020_(slot)
        if (stack.m_41619_()) return false
        // Capped at the stack's size, so asking for 5 from a stack of 3 buys 3.
        val count = minOf(amount, stack.m_41613_())
        // Without backing shop data nothing can be bought. The price is per item, so 12 each for 3
        // items costs 36.
        val price = (shop.shop ?: return false).getBuyPrice(slot, stack) * count
        // Coins are taken before any items move, so a player who can't pay loses nothing.
        if (!takeCoins(player, price)) return false
        give(player, shop.removeItem(slot, count))
        return true
    }

    fun sell(player: Player, inventorySlot: Int, amount: Int = 1): Boolean {
        val stack = invPlayer.m_8020_(inventorySlot)
        val shop = shop.shop ?: return false
        if (stack.m_41619_() || !shop.isItemValid(stack)) return false
        // A copy sized to the amount sold, so the player's stack is untouched until the shop
        // accepts the items.
        val sold = stack.m_41777_().also { it.m_41764_(minOf(amount, stack.m_41613_())) }
        // If insert fails, the sale stops before anything is taken from the player.
        if (!this.shop.insert(sold)) return false
        invPlayer.removeItem(inventorySlot, sold.m_41613_())
        // The price uses the copy's count, so 4 items at 5 each pay 20.
        val price = shop.getSellPrice(sold) * sold.m_41613_()
        giveCoins(player, price)
        return true
    }

    private fun give(player: Player, stack: ItemStack) = PlayerInventoryManager(player).addItem(stack)

    /**
     * Ids from 0 to SIZE − 1 buy from that shop slot. Higher ids sell from the player inventory
     * slot numbered id − SIZE.
     */
    override fun m_6366_(player: Player, id: Int): Boolean =
        if (id < InventoryShop.SIZE) buy(player, id) else sell(player, id - InventoryShop.SIZE)

    override fun m_6875_(player: Player): Boolean = true

    companion object {
        /**
         * If the id names no living entity, or no shop matches that entity, this falls back to a
         * new InventoryShop so the menu still opens.
         */
        private fun findShop(invPlayer: Inventory, entityId: Int): InventoryShop =
            (invPlayer.f_35978_.f_19853_.getEntity(entityId) as? LivingEntity)?.let { EntityShops.findMatchingShop(it, true) }
                ?: InventoryShop("")
    }
}
