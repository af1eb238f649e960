/*
 * Delegates to tables.tiered with the builder, the ItemLibrary.Herb group and two companion
 * closure objects. The helper supplies all of the entries.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinDropTablesSetupClosure1x6(private val tables: BuiltinDropTables) : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        tables.tiered(builder, ItemLibrary.Herb, BuiltinDropTablesSetupClosure1x6x1, BuiltinDropTablesSetupClosure1x6x2)
    }
}
