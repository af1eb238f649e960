package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP

/**
 * A talisman at weight 1 against an empty drop at weight 19
 */
internal object BuiltinDropTablesSetupClosure1x4 : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        builder.weighted("item.talisman", 1f)
        builder.weighted(EMPTY_DROP, 19f)
    }
}
