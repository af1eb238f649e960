/*
 * Adds five weighted entries to a drop-table builder: a talisman table named by key, anima stones,
 * plain and noted rune essence, and an emerald gold necklace. The weights here sum to 64.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.setCharm
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charms

internal object BuiltinDropTablesSetupClosure1x14 : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        builder.weighted("item.talisman", 15f)
        builder.weighted(ItemLibrary.animaStone.get().drops(1, 5), 12f)
        // The same essence stack is used for the plain and the noted drop
        val essence = ItemLibrary.runeEssence.get().stack
        builder.weighted(essence, 20f)
        builder.weighted(essence.noted(1, 15), 15f)
        // The apply block sets the binding charm on the necklace item before it is added, at
        // weight 2 of the 64.
        builder.weighted(ItemLibrary.necklace.get().getItem(ItemLibrary.Crafting.gold, ItemLibrary.Gem.emerald).apply { setCharm(Charms.get("binding")) }, 2f)
    }
}
