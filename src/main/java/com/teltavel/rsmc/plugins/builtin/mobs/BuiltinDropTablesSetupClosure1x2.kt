/*
 * Hands the builder to the shared tiered helper with the ItemLibrary.Rune group and its two
 * companion closure objects, so every entry comes from that helper.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinDropTablesSetupClosure1x2(private val tables: BuiltinDropTables) : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        tables.tiered(builder, ItemLibrary.Rune, BuiltinDropTablesSetupClosure1x2x1, BuiltinDropTablesSetupClosure1x2x2)
    }
}
