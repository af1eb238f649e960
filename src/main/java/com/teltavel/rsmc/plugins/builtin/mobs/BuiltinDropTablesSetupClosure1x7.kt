/*
 * Passes the ItemLibrary.Crop group and two companion closure objects to the shared tiered helper.
 * That helper adds every entry to the builder.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinDropTablesSetupClosure1x7(private val tables: BuiltinDropTables) : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        tables.tiered(builder, ItemLibrary.Crop, BuiltinDropTablesSetupClosure1x7x1, BuiltinDropTablesSetupClosure1x7x2)
    }
}
