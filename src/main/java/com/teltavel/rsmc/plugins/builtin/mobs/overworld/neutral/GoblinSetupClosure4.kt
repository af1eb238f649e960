/*
 * Fills a goblin's two drop tables, keyed by the BasicDrops handed in. The primary table becomes
 * one small-bones item built with the goblin entity type. The secondary table gets weighted
 * entries of bronze gear, runes, herbs, spirits, a stone hammer and coins. As a function object it
 * does nothing until a caller invokes it with both arguments.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops

/**
 * Goblin drops: small bones as the primary table, weighted bronze gear, runes,
 * herbs, spirits, a stone hammer and coins as the secondary table.
 */
object GoblinSetupClosure4 : (BasicDrops, DropTables) -> Unit {
    override fun invoke(drops: BasicDrops, tables: DropTables) {
        tables.set(drops.primary, ItemLibrary.smallBones.get().getItem(4.5, EntityLibrary.goblin.entityType.get()))
        // Secondary weights add up to 45 over fourteen entries; coins hold 13 of that total and
        // the stone hammer 9.
        tables.invoke(drops.secondary) {
            with(ItemLibrary.Metal.bronze) {
                weighted(scimitar, 1.0f)
                weighted(hatchet, 3.0f)
                weighted(fullHelmet, 1.0f)
                weighted(arrow.drops(7), 3.0f)
                weighted(javelin.drops(5), 2.0f)
            }

            with(ItemLibrary.Rune) {
                weighted(mind.rune.drops(2), 3.0f)
                weighted(earth.rune.drops(4), 3.0f)
                weighted(body.rune.drops(2), 3.0f)
                weighted(chaos.rune.drops(1), 1.0f)
                weighted(nature.rune.drops(1), 1.0f)
            }

            weighted("mob.grimyHerbs", 1.0f)
            weighted(ItemLibrary.Ore.tin.getSpirits(), 1.0f)

            with(ItemLibrary) {
                weighted(stoneHammer.get(), 9.0f)
                weighted(coin.drops(10, 25), 13.0f)
            }
        }
    }
}
