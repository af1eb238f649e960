/*
 * Loads spell definitions and keeps an index of player-usable spells for each spell book. postLoad
 * rebuilds the index and clearExtra empties it, so lookups return empty lists until loading
 * finishes.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.json.spell.SpellDef
import com.teltavel.rsmc.skill.Skills

object MagicSpells : DataManager<MagicSpell>(SpellDef::class, listOf("spells")) {
    /**
     * An unknown book name gives an empty list, never null.
     */
    fun getSpellsForSpellBook(name: String): List<MagicSpell> {
        return spellsBySpellBook[name] ?: listOf()
    }

    private val spellsBySpellBook = HashMap<String, List<MagicSpell>>()

    override val dependencies: List<DataManager<out PluginObject>> = listOf(SpellBooks, ItemVariants)

    override fun clearExtra() {
        spellsBySpellBook.clear()
    }

    override fun getDependencies(list: List<DataManager<*>>): List<DataManager<out PluginObject>> {
        return listOf(SpellBooks, ItemVariants, Skills)
    }

    override fun postLoad() {
        // Spells with canPlayerUse false never enter the index. groupBy keeps the sorted order
        // inside each book's list, so callers receive each book's spells already ordered.
        spellsBySpellBook.putAll(
            allItems
                .filter { it.canPlayerUse }
                .sortedWith(MagicSpellsPostLoadInlinedSortedByClosure<MagicSpell>())
                .groupBy { it.spellBookName }
        )
    }

    fun add(item: MagicSpell) {
        set(item.name, item)
    }
}
