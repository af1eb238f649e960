/*
 * Fills a mason drop table with three weighted choices: 30 to 75 coins at 50, a nails sub-table at
 * 25, and a planks sub-table at 5.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsMasonClosure2 : (DropTables.Builder) -> Unit {

    override fun invoke(builder: DropTables.Builder) {
        builder.weighted(ItemLibrary.coin.drops(30, 75), 50.0F)
        // Lower tiers (up to 5) are weighted higher.
        builder.weighted(dropTable {
            ItemLibrary.Metal.filter { it.tierValue <= 5.0 }
                .forEach { kit ->
                    weighted(kit.nails.drops(3, 5), 6.0F - kit.tierValue.toFloat())
                }
        }, 25.0F)
        builder.weighted(dropTable {
            // Planks use the same tier filter and weighting as nails, but the whole sub-table is
            // rarer.
            ItemLibrary.Wood.filter { it.tierValue <= 5.0 }
                .forEach { kit ->
                    weighted(kit.planks.drops(1, 3), 6.0F - kit.tierValue.toFloat())
                }
        }, 5.0F)
    }
}
