/*
 * Delegates to tables.tiered with the builder, the ItemLibrary.Berry group and two companion
 * closure objects. This closure adds nothing directly.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinDropTablesSetupClosure1x9(private val tables: BuiltinDropTables) : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        tables.tiered(builder, ItemLibrary.Berry, BuiltinDropTablesSetupClosure1x9x1, BuiltinDropTablesSetupClosure1x9x2)
    }
}
