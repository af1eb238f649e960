/*
 * Adds one seed drop per kit that passes the filter, each dropping 1 to max items.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import net.minecraft.world.level.ItemLike

internal class BuiltinPickpocketsSeedClosure(
    private val kits: KitSystem<*>,
    private val filter: (ItemKit) -> Boolean,
    private val seed: (ItemKit) -> ItemLike,
    private val max: Int
) : (DropTables.Builder) -> Unit {

    override fun invoke(builder: DropTables.Builder) {
        val filtered = kits.filter(filter)
        // With 3 kits the weights are 3, 2 and 1, so the last kit always gets 1 and never 0. If no
        // kit passes the filter, nothing is added.
        val worst = filtered.size.toFloat()
        // Earlier kits in the list get higher weights.
        filtered.withIndex().forEach { (index, kit) ->
            builder.weighted(seed(kit).drops(1, max), worst - index)
        }
    }
}
