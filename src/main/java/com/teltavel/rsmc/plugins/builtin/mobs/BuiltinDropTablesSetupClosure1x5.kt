/*
 * Filters ItemLibrary.Gem before calling tiered, so only gems whose tierValue is at least 3.0 are
 * passed. For example, a gem at 2.5 is left out.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary

internal class BuiltinDropTablesSetupClosure1x5(private val tables: BuiltinDropTables) : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        tables.tiered(builder, ItemLibrary.Gem.filter { it.tierValue >= 3.0 }, BuiltinDropTablesSetupClosure1x5x2, BuiltinDropTablesSetupClosure1x5x3)
    }
}
