/*
 * Keeps a player's paged bank storage, whose page count is free pages plus purchased pages, along
 * with a current page cursor, the active banking strategy and the mode. Deposits run a
 * BankingAction to gather items, pass them through the current strategy into these pages, and hand
 * whatever the strategy returns back to the player's inventory. The page counts, cursor, strategy
 * and mode are saved to and restored from a CompoundTag along with the page contents, falling back
 * to defaults for missing keys.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.container.bank.Banking
import com.teltavel.rsmc.container.bank.action.BankingAction
import com.teltavel.rsmc.container.bank.note.BankingMode
import com.teltavel.rsmc.container.bank.note.ItemMode
import com.teltavel.rsmc.container.bank.strategy.BankingStrategy
import com.teltavel.rsmc.container.bank.strategy.DepositStrategy
import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.util.getIntOrNull
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import kotlin.math.pow

class InventoryBank(private val parent: RSMCData) : PaginatedInventory(PAGE_SIZE) {

    companion object {
        const val PAGE_WIDTH = 9
        const val PAGE_HEIGHT = 6
        const val PAGE_SIZE = PAGE_WIDTH * PAGE_HEIGHT

        private const val KEY_CURRENT_PAGE = "CurrentPage"
        private const val KEY_STRATEGY = "CurrentStrategy"
        private const val KEY_MODE = "CurrentMode"
        private const val KEY_PURCHASED_PAGES = "PurchasedPages"
        private const val KEY_FREE_PAGES = "Pages"

        private const val STARTING_PAGES = 4
    }

    var purchasedPages = 0
    var freePages = STARTING_PAGES
    private var currentPageIndex: Int = 0

    var currentStrategy: BankingStrategy = DepositStrategy
    var currentMode: BankingMode = ItemMode

    // Cost doubles every two purchased pages, capped at Int.MAX_VALUE
    val nextPageCost: Int
        get() = minOf((100 * 2.0.pow(purchasedPages / 2.0)).toUInt(), Int.MAX_VALUE.toUInt()).toInt()

    val currentPage: Array<out ItemStack>
        get() = pageList[currentPageIndex]

    fun getPageWithOffset(offset: Int): Array<out ItemStack> {
        val total = pageList.size
        // The double modulo wraps negative offsets, so cursor 0 with offset -1 over 4 pages gives
        // 3.
        val offsetIndex = ((currentPageIndex + offset) % total + total) % total
        return pageList[offsetIndex]
    }

    fun getCurrentPageIndex(): Int {
        // A cursor past the end, for example one read from saved data after the page count shrank,
        // is reset to page 0 here.
        if(currentPageIndex >= totalPages) currentPageIndex = 0
        return currentPageIndex
    }

    fun setCurrentPageIndex(index: Int) {
        currentPageIndex = index
        if(currentPageIndex >= totalPages) currentPageIndex = 0
    }

    fun flipPages(i: Int): Int{
        val total = totalPages
        currentPageIndex = ((currentPageIndex + i) % total + total) % total
        return getCurrentPageIndex()
    }

    override val totalPages: Int get() = freePages + purchasedPages

    fun depositItems(player: Player, action: BankingAction) {
        val items = action.collectItems(player)
        if(items.isEmpty()) return
        // Each stack the strategy returns is given back to the player through addItem.
        currentStrategy.bankItems(items, this).forEach(PlayerInventoryManager(player)::addItem)
    }

    override fun m_7013_(i: Int, stack: ItemStack): Boolean {
        return true
    }

    fun writeToNBT(nbt: CompoundTag){
        nbt.m_128405_(KEY_FREE_PAGES, freePages)
        nbt.m_128405_(KEY_PURCHASED_PAGES, purchasedPages)
        nbt.m_128405_(KEY_CURRENT_PAGE, currentPageIndex)
        nbt.m_128359_(KEY_STRATEGY, currentStrategy.key)
        nbt.m_128359_(KEY_MODE, currentMode.key)

        write(nbt)
    }

    fun readFromNBT(nbt: CompoundTag){
        freePages = nbt.getIntOrNull(KEY_FREE_PAGES) ?: STARTING_PAGES
        // When no count is saved, it is derived from the summed skill levels divided by 50, so a
        // total of 230 gives 4.
        purchasedPages = nbt.getIntOrNull(KEY_PURCHASED_PAGES) ?:
                parent.skills.sumOf { it.currentLevel } / 50
        // This value is not range-checked here; getCurrentPageIndex resets it to 0 if it is past
        // the end.
        currentPageIndex = nbt.m_128451_(KEY_CURRENT_PAGE)

        currentStrategy = nbt.useString(KEY_STRATEGY) { Banking.strategies[it] }
            ?: DepositStrategy
        currentMode = nbt.useString(KEY_MODE) { Banking.modes[it] }
            ?: ItemMode

        // The page counts are restored before read(nbt) runs, so totalPages already matches the
        // saved counts during it.
        read(nbt)
    }

    private inline fun <R> CompoundTag.useString(key: String, block: (String) -> R): R? {
        // A missing key yields null without calling block, so the callers' ?: defaults cover both
        // a missing key and an unknown lookup.
        return getStringOrNull(key)?.let { block(it) }
    }
}
