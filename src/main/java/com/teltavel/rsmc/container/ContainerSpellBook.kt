/*
 * A slotless menu for browsing spell books. It starts on the book of the player's selected spell,
 * or on the first book, and recomputes spells from the current book on each read. The two negative
 * ids turn to the adjacent book. Any other id selects the spell at that index for casting.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellCasting
import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu

/**
 * The spell book menu: the screen's button with a spell's index selects it for casting; [PREVIOUS_BOOK] and
 * [NEXT_BOOK] turn to the adjacent book.
 */
class ContainerSpellBook(windowId: Int, invPlayer: Inventory) : AbstractContainerMenu(ContainerLibrary.spellBook, windowId) {
    private val player = invPlayer.f_35978_

    /**
     * Falls back to the first book when the selected spell's book isn't found. It is null only
     * when no book is found at all, and then every id returns false.
     */
    var book: SpellBook? = SpellCasting.getSelectedSpell(player)?.spellBookName?.let { SpellBooks[it] } ?: SpellBooks.firstOrNull()
        private set

    val spells: List<MagicSpell>
        get() = book?.let { MagicSpells.getSpellsForSpellBook(it.name) } ?: listOf()

    override fun m_6366_(player: Player, id: Int): Boolean {
        val current = book ?: return false
        when (id) {
            // Turning books changes only this menu's state; the selected spell stays as it was
            // until a spell index is chosen.
            PREVIOUS_BOOK -> book = SpellBooks.getAdjacent(current, -1)
            NEXT_BOOK -> book = SpellBooks.getAdjacent(current, 1)
            else -> SpellCasting.setSelectedSpell(player, spells.getOrNull(id) ?: return false)
        }
        return true
    }

    override fun m_6875_(player: Player): Boolean = true

    companion object {
        /**
         * Both ids are negative, so they can never collide with a spell index.
         */
        const val PREVIOUS_BOOK = -1
        const val NEXT_BOOK = -2
    }
}
