package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.SimpleContainer
import net.minecraft.world.item.ItemStack

/**
 * The goods of one shop keeper: the shop's stock in its slots, and what players sold to it in the others.
 */
class InventoryShop(val name: String) : SimpleContainer(SIZE) {
    companion object {
        const val SIZE = 27
    }

    /**
     * Per stock slot, the game time its restock count runs from. It is set on the first restock
     * call for that slot.
     */
    private val lastRestock = mutableMapOf<Int, Long>()

    val shop: Shop? get() = EntityShops[name]

    init {
        // Stock entries for slots outside 0 until SIZE are skipped, both here and in restock.
        shop?.stock?.forEach { (slot, stocked) -> if (slot in 0 until SIZE) items[slot] = stocked.stack.m_41777_().also { it.m_41764_(stocked.amount) } }
    }

    // Each stocked item comes back one at a time, every restockTime ticks, up to its amount
    fun restock(gameTime: Long) {
        shop?.stock?.forEach { (slot, stocked) ->
            if (slot !in 0 until SIZE || stocked.restockTime <= 0) return@forEach
            val last = lastRestock.getOrPut(slot) { gameTime }
            // Whole steps only: with restockTime 100 and 250 ticks gone, steps is 2 and last moves
            // ahead by 200.
            val steps = ((gameTime - last) / stocked.restockTime).toInt()
            lastRestock[slot] = last + steps.toLong() * stocked.restockTime // the part of a step keeps counting
            val current = items[slot]
            if (current.m_41619_()) {
                // An empty stock slot refills with as many items as steps, capped at the stock
                // amount.
                if (steps > 0) items[slot] = stocked.stack.m_41777_().also { it.m_41764_(minOf(steps, stocked.amount)) }
            } else if (ItemStack.isSameItemSameTags(current, stocked.stack) && current.m_41613_() < stocked.amount) {
                // Only a stack of the same item with the same tags is topped up. Another item left
                // in the slot stops the restock there.
                current.m_41764_(minOf(current.m_41613_() + steps, stocked.amount))
            }
        }
    }

    // Puts sold items onto a matching stack, else into an empty slot that holds no stock
    fun insert(stack: ItemStack): Boolean {
        // A matching stack in any slot wins, stock slots included. Returns false when nothing
        // matches and no empty slot outside the stock is left.
        val slot = (0 until SIZE).firstOrNull { !items[it].m_41619_() && ItemStack.isSameItemSameTags(items[it], stack) }
            ?: (0 until SIZE).firstOrNull { items[it].m_41619_() && shop?.stock?.containsKey(it) != true }
            ?: return false
        if (items[slot].m_41619_()) items[slot] = stack.m_41777_() else items[slot].grow(stack.m_41613_())
        return true
    }
}
