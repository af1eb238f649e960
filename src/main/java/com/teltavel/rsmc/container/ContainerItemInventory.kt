/*
 * Opens a menu over a pouch stack taken from the player's inventory. ItemInventory loads the
 * stack's tag into an array and writes it back on setChanged. The menu adds one slot per entry,
 * followed by the player's slots. The pouch's own inventory slot is shown but locked, and the menu
 * stays usable only while that exact stack remains there.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.SLOT_SIZE
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.container.slots.SlotVisual
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * The inventory an item (a pouch) carries in its tag ("Items"); the buffer names the player's inventory slot holding
 * the item and the number of slots. The item itself stays put while the menu is open.
 */
class ContainerItemInventory(windowId: Int, private val invPlayer: Inventory, val itemSlot: Int, size: Int) :
    AbstractContainerMenu(ContainerLibrary.pouch, windowId) {

    /**
     * The buffer must carry the inventory slot first and the slot count second.
     */
    constructor(windowId: Int, invPlayer: Inventory, data: FriendlyByteBuf) :
        this(windowId, invPlayer, data.readVarInt(), data.readVarInt())

    val stack: ItemStack = invPlayer.m_8020_(itemSlot)
    val inventory = ItemInventory(stack, size)

    init {
        for (i in 0 until size) {
            // There are nine slots per row, so slot 10 sits at column 1, row 1.
            m_38897_(SlotItemInventory(inventory, i, 8 + (i % 9) * SLOT_SIZE, 18 + (i / 9) * SLOT_SIZE))
        }
        addPlayerSlots(8, 84, ::m_38897_) { i, x, y -> if (i == itemSlot) SlotVisual(invPlayer, i, x, y) else Slot(invPlayer, i, x, y) }
    }

    /**
     * The comparison is by identity, so moving or swapping the pouch out of its slot ends the
     * menu.
     */
    override fun m_6875_(player: Player): Boolean = invPlayer.m_8020_(itemSlot) === stack

    // No pouch goes into itself
    private inner class SlotItemInventory(container: Container, index: Int, x: Int, y: Int) : Slot(container, index, x, y) {
        /**
         * Item types are compared, so no pouch of the same kind can go in, not only this one.
         */
        override fun mayPlace(stack: ItemStack): Boolean = stack.m_41720_() != this@ContainerItemInventory.stack.m_41720_()
    }

    /** Slots read from the item's tag and written back on each change. */
    class ItemInventory(private val item: ItemStack, size: Int) : Container {
        private val stacks = Array<ItemStack>(size) { ItemStack.f_41583_ }

        init {
            read(item.m_41784_())
        }

        override fun getContainerSize() = stacks.size

        override fun getItem(slot: Int): ItemStack = stacks[slot]

        override fun setItem(slot: Int, stack: ItemStack) {
            stacks[slot] = stack
        }

        override fun isEmpty(): Boolean = stacks.all { it.m_41619_() }

        override fun removeItem(slot: Int, amount: Int): ItemStack {
            // A zero or negative amount, or an empty slot, gives the empty stack.
            val result = if (amount > 0 && !stacks[slot].m_41619_()) stacks[slot].m_41620_(amount) else ItemStack.f_41583_
            // The tag is rewritten only when something was actually taken.
            if (!result.m_41619_()) setChanged()
            return result
        }

        override fun removeItemNoUpdate(slot: Int): ItemStack {
            val result = stacks[slot]
            stacks[slot] = ItemStack.f_41583_
            return result
        }

        override fun stillValid(player: Player): Boolean = true

        override fun clearContent() {
            stacks.fill(ItemStack.f_41583_)
        }

        override fun setChanged() {
            val tag = item.m_41784_()
            // The old list is dropped before write stores the current slots, so none of its
            // entries remain.
            tag.m_128473_("Items")
            write(tag)
        }
    }
}
