/*
 * Registers mining drops during setup. Essence ore gives rune essence, gem ore gives an uncut gem,
 * and every library ore gives its item plus a roll on the shared GEM_SECONDARY table.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

class OreDrops : BuiltinPlugin {

    private fun makeFor(tables: DropTables, ore: OreItemKit) {
        tables[ore.block] = listOf(
            ore.item.drops(),
            GEM_SECONDARY.drops()
        ).drops()
    }

    override fun setup() {
        DropTables.builtin {
            val tables = this
            // Essence ore drops a count of 8 rune essence.
            tables[ItemLibrary.essenceOre.get()] = ItemLibrary.runeEssence.get().drops(8)
            tables[ItemLibrary.gemOre.get()] = "item.uncutGem".drops()
            tables(GEM_SECONDARY) {
                // Weights 49 to 1 give an uncut gem on about one roll in 50, on top of the ore's
                // own item.
                weighted(EMPTY_DROP, 49f)
                weighted("item.uncutGem", 1f)
            }
            ItemLibrary.Ore.forEach {
                makeFor(tables, it)
            }
        }
    }

    companion object {
        const val GEM_SECONDARY = "ore.gem.secondary"
    }
}
