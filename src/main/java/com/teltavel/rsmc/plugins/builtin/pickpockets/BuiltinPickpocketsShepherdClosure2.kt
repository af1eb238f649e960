/*
 * Shepherd drop table: coins 10 to 35 at 50, any dyed wool at 15, and a ball of wool at 15, out of
 * 80 in total.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.DyedItems

internal object BuiltinPickpocketsShepherdClosure2 : (DropTables.Builder) -> Unit {

    override fun invoke(builder: DropTables.Builder) {
        builder.weighted(ItemLibrary.coin.drops(10, 35), 50.0F)
        builder.weighted(dropTable {
            for (item in DyedItems.wool.items) {
                // Every colour gets weight 1, so colours are equally likely once the wool
                // sub-table is picked.
                weighted(item, 1.0F)
            }
        }, 15.0F)
        builder.weighted(ItemLibrary.ballOfWool.get(), 15.0F)
    }
}
