/*
 * Adds a single entry of 1 to 5 coins; its weight of 1 only counts against any other entries in
 * the builder.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsNitwitClosure2 : (DropTables.Builder) -> Unit {

    override fun invoke(builder: DropTables.Builder) {
        builder.weighted(ItemLibrary.coin.drops(1, 5), 1.0F)
    }
}
