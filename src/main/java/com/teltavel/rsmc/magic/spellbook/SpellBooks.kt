/*
 * Registry of spell books that also keeps them in a sorted list, rebuilt after each load, for
 * finding the first book and stepping between books.
 */
package com.teltavel.rsmc.magic.spellbook

import com.teltavel.rsmc.plugins.api.data.DataManager

object SpellBooks : DataManager<SpellBook>(SpellBook.Def::class) {

    private val sortedItems = ArrayList<SpellBook>()

    fun firstOrNull(): SpellBook? {
        return sortedItems.firstOrNull()
    }

    fun getAdjacent(item: SpellBook, i: Int): SpellBook {
        // With fewer than two books, stepping always stays on the given book.
        if (sortedItems.size < 2) {
            return item
        }

        // mod keeps the index non-negative and wraps it: index 0 with i = -1 over 3 books gives 2.
        val index = (sortedItems.indexOf(item) + i).mod(sortedItems.size)
        return sortedItems.getOrNull(index) ?: item
    }

    override fun clearExtra() {
        // postLoad appends to this list, so it must be emptied first or books would repeat.
        sortedItems.clear()
    }

    override fun postLoad() {
        sortedItems.addAll(getAllItems().sortedWith(SpellBooksPostLoadInlinedSortedByClosure<SpellBook>()))
    }
}
