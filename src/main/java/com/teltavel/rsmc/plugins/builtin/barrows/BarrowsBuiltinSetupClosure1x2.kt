/*
 * Adds two weighted drop entries, each with the arguments 1f and 0f: a special dragon helmet drop
 * and the key "barrows.tools".
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BarrowsBuiltinSetupClosure1x2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) {
        builder.weighted(ItemLibrary.Metal.dragon.helmet.drops(special = true), 1f, 0f)
        builder.weighted("barrows.tools", 1f, 0f)
    }
}
