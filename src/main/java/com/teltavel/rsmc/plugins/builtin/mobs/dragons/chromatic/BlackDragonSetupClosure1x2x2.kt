/*
 * Fills a DropTables.Builder with a second weighted drop table for the black dragon, again written
 * as a function object. Most entries are single items or stacks from drops. The first entry is a
 * whole nested table built with dropTable and weighted as one outcome, and the string entries add
 * other tables by id. The top-level weights sum to 128.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary.Fish
import com.teltavel.rsmc.library.item.ItemLibrary.Gem
import com.teltavel.rsmc.library.item.ItemLibrary.Leather
import com.teltavel.rsmc.library.item.ItemLibrary.Metal
import com.teltavel.rsmc.library.item.ItemLibrary.Ore
import com.teltavel.rsmc.library.item.ItemLibrary.Rune
import com.teltavel.rsmc.library.item.ItemLibrary.coin
import com.teltavel.rsmc.library.kit.getSpirits

object BlackDragonSetupClosure1x2x2 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) {
        with(builder) {
            // The nested table counts as one entry with weight 1. If it is picked, its own weights
            // of 2, 1 and 1 choose among noted dragon legs, noted dragon claws and an uncut
            // dragonstone, so the legs hold 2 of its 4.
            weighted(dropTable {
                weighted(Metal.dragon.legsTable.drops(noted = true), 2f)
                weighted(Metal.dragon.claw.drops(noted = true), 1f)
                weighted(Gem.dragonstone.uncut, 1f)
            }, 1f)

            weighted(Metal.rune.claw, 10f)
            weighted(Metal.rune.legsTable, 7f)
            weighted(Metal.rune.fullHelmet.drops(2), 6f)
            weighted(Metal.rune.dart.drops(20), 5f)
            weighted(Metal.rune.sword, 5f)
            weighted(Metal.rune.throwingKnife.drops(25,30), 4f)
            weighted(Metal.rune.chestplate, 1f)
            weighted(Metal.rune.javelin.drops(50), 8f)
            weighted(Metal.rune.arrow.drops(75), 7f)
            weighted(Leather.black.chest, 2f)
            weighted(Leather.black.vambrace, 1f)

            // The dragon helmet, dagger and sword are asked for noted, each at weight 1. The dart
            // tips, arrowheads and javelin heads below are plain stacks of 40.
            weighted(Metal.dragon.helmet.drops(noted = true), 1f)
            weighted(Metal.dragon.dagger.drops(noted = true), 1f)
            weighted(Metal.dragon.sword.drops(noted = true), 1f)
            weighted(Metal.dragon.dartTip.drops(40), 3f)
            weighted(Metal.dragon.arrowhead.drops(40), 2f)
            weighted(Metal.dragon.javelinHead.drops(40), 2f)

            weighted(Rune.blood.rune.drops(amount = 50), 8f)
            weighted(Rune.soul.rune.drops(amount = 50), 8f)
            weighted(Rune.death.rune.drops(amount = 75), 7f)
            weighted(Rune.law.rune.drops(amount = 75), 7f)
            weighted(Ore.rune.getSpirits(3), 2f)
            weighted(Fish.shark.getSpirits(2), 8f)

            // The coins are 370 at weight 11, the two-argument stack at 1 and 2200 at 4, which
            // makes 16 of the 128 total.
            weighted(coin.drops(370), 11f)
            weighted(coin.drops(540, 929), 1f)
            weighted(coin.drops(2200), 4f)

            // These string ids add whole tables to the pool, with weights 2 and 3.
            weighted("mob.rare", 2f)
            weighted("mob.gems", 3f)
        }
    }
}
