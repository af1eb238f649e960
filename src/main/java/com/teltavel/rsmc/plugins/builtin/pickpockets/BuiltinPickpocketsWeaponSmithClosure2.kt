/*
 * Weapon smith drop table: coins 10 to 45 at 50, then bronze, iron and steel weapon sub-tables at
 * 25, 5 and 1.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BuiltinPickpocketsWeaponSmithClosure2 : (DropTables.Builder) -> Unit {

    override fun invoke(builder: DropTables.Builder) {
        builder.weighted(ItemLibrary.coin.drops(10, 45), 50.0F)
        builder.weighted(dropTable(ItemLibrary.Metal.bronze.weapons), 25.0F)
        builder.weighted(dropTable(ItemLibrary.Metal.iron.weapons), 5.0F)
        // Out of a total of 81, steel comes up about once in 81 rolls and bronze 25 times as
        // often.
        builder.weighted(dropTable(ItemLibrary.Metal.steel.weapons), 1.0F)
    }
}
