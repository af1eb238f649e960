package com.teltavel.rsmc.util.inventory

import net.minecraft.world.item.ItemStack

/**
 * Counts, takes and gives items over a set of inventory slots. Iterating gives the non-empty stacks
 * in the slots themselves, so changing them changes the inventory.
 */
abstract class InventoryManager : Iterable<ItemStack> {
    /** Every slot that may be read or taken from, empty ones included. */
    protected abstract val slots: List<ItemStack>

    abstract val hasEmptySlots: Boolean

    /** Gives the stack; whatever does not fit is not lost. */
    abstract fun addItem(stack: ItemStack)

    override fun iterator(): Iterator<ItemStack> = slots.filterNot { it.m_41619_() }.iterator()

    fun getCount(predicate: (ItemStack) -> Boolean): Int = sumOf { if (predicate(it)) it.m_41613_() else 0 }

    fun getCount(stack: ItemStack): Int = getCount(matching(stack))

    fun hasItem(amount: Int, predicate: (ItemStack) -> Boolean): Boolean = getCount(predicate) >= amount

    /** Whether there are at least as many of the stack's item (and tag) as the stack holds. */
    fun hasItem(stack: ItemStack): Boolean = hasItem(stack.m_41613_(), matching(stack))

    /**
     * Takes up to [amount] items matching [predicate], slot by slot.
     * Returns how many could not be taken.
     */
    fun consumeItem(amount: Int, predicate: (ItemStack) -> Boolean): Int {
        var remaining = amount
        for (stack in this) {
            if (remaining <= 0) break
            if (!predicate(stack)) continue
            val taken = minOf(stack.m_41613_(), remaining)
            stack.m_41764_(stack.m_41613_() - taken)
            remaining -= taken
        }
        return remaining
    }

    /** Takes [amount] (by default the stack's count) of the stack's item and tag; returns how many were missing. */
    fun consumeItem(stack: ItemStack, amount: Int = stack.m_41613_()): Int = consumeItem(amount, matching(stack))

    // Compares against a copy: the given stack may itself be in a slot and run empty while consuming
    private fun matching(stack: ItemStack): (ItemStack) -> Boolean {
        val target = stack.m_41777_()
        return { it.m_41720_() == target.m_41720_() && ItemStack.m_41658_(it, target) }
    }
}
