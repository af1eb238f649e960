package com.teltavel.rsmc.util.inventory

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * The player's main inventory and off hand (armour slots are left alone).
 */
class PlayerInventoryManager(private val player: Player) : InventoryManager() {
    override val slots: List<ItemStack>
        get() {
            val inventory = player.inventory
            return (MAIN_SLOTS + OFFHAND_SLOT)
                .filter { it < inventory.m_6643_() }
                .map { inventory.m_8020_(it) }
        }

    override val hasEmptySlots: Boolean
        get() {
            val inventory = player.inventory
            return MAIN_SLOTS.any { it < inventory.m_6643_() && inventory.m_8020_(it).m_41619_() }
        }

    // What does not fit is dropped at the player's feet
    override fun addItem(stack: ItemStack) {
        if (stack.m_41619_()) return
        val copy = stack.m_41777_()
        if (!player.m_36356_(copy)) {
            player.m_36176_(copy, false)
        }
    }

    companion object {
        // Slot layout of the player's inventory: 36 main slots, 4 armour slots, then the off hand
        private val MAIN_SLOTS = 0 until 36
        private const val OFFHAND_SLOT = 40
    }
}
