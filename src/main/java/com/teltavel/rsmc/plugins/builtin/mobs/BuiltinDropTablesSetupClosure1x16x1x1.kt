/*
 * Builds a table from two entries whose weights are 1 and 127: a clue scroll against EMPTY_DROP,
 * which is one in 128 by weight.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.stack

internal class BuiltinDropTablesSetupClosure1x16x1x1(private val scroll: ItemClueScroll, private val announce: Boolean, private val difficulty: String) :
    (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        // The constructor's difficulty string goes to the stack initializer under the key
        // "difficulty", and announce is forwarded to drops.
        builder.weighted(scroll.stack { m_128359_("difficulty", difficulty) }.drops(announce = announce), 1f)
        builder.weighted(EMPTY_DROP, 127f)
    }
}
