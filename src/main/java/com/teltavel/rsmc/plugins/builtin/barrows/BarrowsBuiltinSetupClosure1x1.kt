package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

// Adds every Barrows tool to the table with the same weight.
internal object BarrowsBuiltinSetupClosure1x1 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) {
        ItemLibrary.barrowsTools.items.forEach {
            builder.weighted(it.drops(special = true), 1f, 0f)
        }
    }
}
