/*
 * Saves and restores the stacks of a Container or an IItemHandler as an "Items" list of per-slot
 * compound tags, and places menu slots on an 18-pixel grid. Both write variants and both read
 * variants go through one private generic routine that takes a slot count and a slot accessor, so
 * the two holder types share one format. Counts above a byte travel as an int "Count" inside the
 * item's "tag", which read moves back onto the stack and then strips.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.util.getIntOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack
import net.minecraftforge.items.IItemHandler

const val SLOT_SIZE = 18

fun Container.write(nbt: CompoundTag) {
    write(nbt, m_6643_()) { m_8020_(it) }
}

fun IItemHandler.write(nbt: CompoundTag) = write(nbt, slots) { getStackInSlot(it) }

/**
 * Only stacks for which m_41619_ is false are written, each tagged with its slot index; when none
 * qualify, no "Items" entry is added at all.
 */
private fun <T> T.write(nbt: CompoundTag, size: Int, getStackInSlot: T.(Int) -> ItemStack) {
    val list = ListTag()
    for (i in 0 until size) {
        val item = getStackInSlot(i)
        if (!item.m_41619_()) {
            val itemNBT = CompoundTag()
            itemNBT.m_128405_("Slot", i)
            item.m_41739_(itemNBT)
            // A count above a byte is kept in the item's tag, where read looks for it
            if (item.m_41613_() > Byte.MAX_VALUE) itemNBT.m_128365_("tag", itemNBT.m_128469_("tag").also { it.m_128405_("Count", item.m_41613_()) })
            list.add(itemNBT)
        }
    }
    if (!list.isEmpty()) {
        nbt.m_128365_("Items", list)
    }
}

fun addPlayerSlots(playerInventory: Inventory, xOffset: Int, yOffset: Int, addSlot: (Slot) -> Slot) {
    addPlayerSlots(xOffset, yOffset, addSlot) { i, x, y -> Slot(playerInventory, i, x, y) }
}

/**
 * Lays out three rows of nine, indices 9 to 35, then indices 0 to 8 in a row four pixels below
 * them; for example, row 2, column 4 is index 31 at xOffset + 72, yOffset + 36.
 */
fun addPlayerSlots(xOffset: Int, yOffset: Int, addSlot: (Slot) -> Slot, getSlot: (Int, x: Int, y: Int) -> Slot) {
    for (j in 0..2) {
        for (i in 0..8) {
            addSlot(getSlot(9 + i + (j * 9), xOffset + (i * SLOT_SIZE), yOffset + (j * SLOT_SIZE)))
        }
    }
    for (i in 0..8) {
        addSlot(getSlot(i, xOffset + (i * SLOT_SIZE), yOffset + (SLOT_SIZE * 3) + 4))
    }
}

/**
 * Fills row-major: row i, column j gets index i * gridSize + j, so with gridSize 3, row 1, column
 * 2 is index 5 at x + 36, y + 18.
 */
fun addGridSlots(inventory: Container, gridSize: Int, addSlot: (Slot) -> Slot, handler: () -> Unit, x: Int, y: Int) {
    for(i in 0 until gridSize){
        for(j in 0 until gridSize){
            addSlot(SlotLambda(inventory, i * gridSize + j, x + j * SLOT_SIZE, y + i * SLOT_SIZE, handler))
        }
    }
}

/**
 * The stack is changed in place; when m_41619_ then holds, the slot is set to ItemStack.f_41583_.
 */
fun Container.decrCount(slot: Int, amt: Int) {
    val item = this.m_8020_(slot)
    item.m_41764_(item.m_41613_() - amt)
    if (item.m_41619_()) {
        this.m_6836_(slot, ItemStack.f_41583_)
    }
}

/**
 * Returns the stack object that sat in the slot, after the slot is set to ItemStack.f_41583_.
 */
fun Container.removeStackFromSlot(index: Int): ItemStack {
    val ret = this.m_8020_(index)
    this.m_6836_(index, ItemStack.f_41583_)
    return ret
}

fun Container.read(nbt: CompoundTag) {
    read(nbt, this.m_6643_()) { slot, stack -> m_6836_(slot, stack) }
}

fun IItemHandler.read(nbt: CompoundTag) {
    // Goes through insertItem with false instead of setting the slot, and the stack that
    // insertItem returns is not used.
    read(nbt, slots) { slot, stack -> insertItem(slot, stack, false) }
}

private fun <T> T.read(nbt: CompoundTag, size: Int, putStack: T.(slot: Int, stack: ItemStack) -> Unit) {
    val list = nbt.m_128437_("Items", 10).map { it as CompoundTag }
    for (itemTag in list) {
        val slot = itemTag.m_128451_("Slot")
        // Entries whose slot lies outside 0 until size are skipped.
        if (slot in 0 until size) {
            val stack = ItemStack.m_41712_(itemTag)
            // An int "Count" in the stack's tag takes precedence over the stack's own count; the
            // key is then removed, and a tag for which m_128456_ is true is cleared before the
            // count is applied.
            val count = stack.m_41783_()?.getIntOrNull("Count") ?: stack.m_41613_()
            stack.m_41749_("Count")
            val test = stack.m_41783_()
            if (test?.m_128456_() == true)
                stack.m_41751_(null)
            stack.m_41764_(count)
            putStack(slot, stack)
        }
    }
}

/**
 * Returns the receiver itself when no keys are given or none is present; otherwise it returns a
 * copy with the keys removed, or null when m_128456_ is true for that copy.
 */
fun CompoundTag.withoutTags(vararg keys: String): CompoundTag? {
    if (keys.isEmpty()) return this
    if (keys.all {!this.m_128441_(it)}) return this
    val copy = this.m_6426_()
    keys.forEach {
        copy.m_128473_(it)
    }
    return if (!copy.m_128456_()) copy else null
}
/**
 * Gives one entry per slot index, in order, exactly as getStackInSlot returns it.
 */
fun IItemHandler.getItems(): List<ItemStack> {
    return (0 until slots).map { getStackInSlot(it) }
}
