/*
 * Fills a DropTables.Builder with one weighted drop table for the black dragon, written as a
 * function object. invoke calls builder.weighted for each item, stack or named table with its
 * weight, and keeps no state between calls. The weights here sum to 125.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary.Metal
import com.teltavel.rsmc.library.item.ItemLibrary.Rune
import com.teltavel.rsmc.library.item.ItemLibrary.coin

object BlackDragonSetupClosure1x2x1 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) {
        with(builder) {
            weighted(Metal.mithril.greatsword, 4f)
            weighted(Metal.mithril.hatchet, 3f)
            weighted(Metal.mithril.battleaxe, 3f)

            weighted(Metal.mithril.shield, 1f)
            weighted(Metal.adamant.chestplate, 1f)

            weighted(Metal.rune.throwingKnife.drops(2), 3f)
            weighted(Metal.rune.sword, 1f)

            weighted(Metal.adamant.javelin.drops(30), 20f)
            weighted(Metal.adamant.dart.drops(16), 7f)
            weighted(Metal.dragon.javelinHead.drops(10), 6f)

            weighted(Metal.adamant.bar, 1f)

            weighted(Rune.fire.rune.drops(50), 8f)
            weighted(Rune.law.rune.drops(10), 5f)
            weighted(Rune.blood.rune.drops(15), 3f)
            weighted(Rune.death.rune.drops(75), 1f)

            // The coin stacks take 51 of the 125 total weight, and larger stacks get lower
            // weights. In order, 196 coins have weight 40, 330 have 10 and 690 have 1.
            weighted(coin.drops(196), 40f)
            weighted(coin.drops(330), 10f)
            weighted(coin.drops(690), 1f)

            // A string entry adds another table by its id instead of listing an item.
            weighted("mob.grimyHerbs", 2f)
            weighted("mob.rare", 5f)
        }
    }
}
