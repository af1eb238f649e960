/*
 * Stores slots as a list of fixed-size page arrays, which pageList grows lazily to totalPages.
 * Every read and write goes through it, so a page appears the first time it is needed.
 */
package com.teltavel.rsmc.container.inventory

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * Slots in pages of [pageSize]; slot i lies on page i / pageSize. Pages are added as [totalPages] grows.
 */
abstract class PaginatedInventory(val pageSize: Int) : Container {
    abstract val totalPages: Int

    private val pages = arrayListOf<Array<ItemStack>>()

    val pageList: List<Array<out ItemStack>>
        get() {
            while (pages.size < totalPages) pages += Array(pageSize) { ItemStack.f_41583_ }
            // Pages past totalPages are kept but hidden, so shrinking and then regrowing the page
            // count brings their stacks back.
            return pages.subList(0, totalPages)
        }

    override fun getContainerSize() = totalPages * pageSize

    /**
     * With a pageSize of 10, slot 25 is entry 5 of page 2.
     */
    override fun getItem(slot: Int): ItemStack = pageList[slot / pageSize][slot % pageSize]

    override fun setItem(slot: Int, stack: ItemStack) {
        // This line is read only for its side effect, which creates the page before the write
        // below.
        pageList
        pages[slot / pageSize][slot % pageSize] = stack
    }

    override fun isEmpty() = pageList.all { page -> page.all { it.m_41619_() } }

    override fun removeItem(slot: Int, amount: Int): ItemStack = getItem(slot).m_41620_(amount)

    override fun removeItemNoUpdate(slot: Int): ItemStack = getItem(slot).also { setItem(slot, ItemStack.f_41583_) }

    override fun setChanged() {}

    override fun stillValid(player: Player) = true

    override fun clearContent() {
        // Every page is dropped, and the next access creates empty ones.
        pages.clear()
    }
}
