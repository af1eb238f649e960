/*
 * Holds the loaded Prayer definitions and an index of them by prayer book name. The index is
 * rebuilt after each load and emptied on clear.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks

public object Prayers : DataManager<Prayer>(Prayer.Def::class) {
    private val prayersByPrayerBook: MutableMap<String, List<Prayer>> = hashMapOf()

    /**
     * An unknown book name gives an empty list rather than null.
     */
    public fun getPrayersForBook(name: String): List<Prayer> = prayersByPrayerBook[name] ?: emptyList()

    /**
     * postLoad merges into this map with putAll, so any entry left here would survive into the
     * next index.
     */
    override fun clearExtra() {
        prayersByPrayerBook.clear()
    }

    override fun postLoad() {
        prayersByPrayerBook.putAll(allItems.sortedBy { it.prayerBookName }.groupBy { it.prayerBookName })
    }

    override val dependencies: List<DataManager<out PluginObject>> = listOf(PrayerBooks, ItemVariants)

    override fun getDependencies(list: List<DataManager<*>>): List<DataManager<out PluginObject>> {
        return listOf(PrayerBooks, ItemVariants, Skills)
    }

    public fun add(item: MagicSpell) {
        // Registers the spell in MagicSpells, keyed by the spell's own name.
        MagicSpells.set(item.name, item)
    }
}
