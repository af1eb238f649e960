/*
 * Passes the builder to tables.tiered together with the ItemLibrary.Gem group and two companion
 * closure objects. This file adds no entries of its own.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinDropTablesSetupClosure1x3(private val tables: BuiltinDropTables) : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        tables.tiered(builder, ItemLibrary.Gem, BuiltinDropTablesSetupClosure1x3x1, BuiltinDropTablesSetupClosure1x3x2)
    }
}
