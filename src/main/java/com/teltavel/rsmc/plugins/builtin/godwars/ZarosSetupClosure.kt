/*
 * Registers two Zaros drop tables on the DropTables passed in, one for the boss and one for its
 * bodyguards. Each table is built in a block that gives a weight to item stacks, grouped lists,
 * nested tables and string keys.
 */
package com.teltavel.rsmc.plugins.builtin.godwars

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits

/**
 * Implements a function type, so callers invoke it with the DropTables registry and a string-keyed
 * map.
 */
internal object ZarosSetupClosure : (DropTables, Map<String, Any>) -> Unit {

    override fun invoke(builtin: DropTables, it: Map<String, Any>) {
        // Zaros (boss).
        builtin.invoke("gw.boss.zaros") {
            // The with block lets each rune be named by its short member name. The first three
            // runes weigh 8 each and the last three weigh 4 each.
            with(ItemLibrary.Rune) {
                blood.rune.drops(84, 325).weighted(8f)
                death.rune.drops(85, 170).weighted(8f)
                soul.rune.drops(86, 227).weighted(8f)
                air.rune.drops(123, 1365).weighted(4f)
                fire.rune.drops(210, 1655).weighted(4f)
                water.rune.drops(193, 1599).weighted(4f)

                air.orb.noted(6, 20).weighted(8f)
            }
            ItemLibrary.Gem.ruby.uncut.noted(3, 26).weighted(8f)
            ItemLibrary.Gem.diamond.uncut.noted(3, 17).weighted(8f)

            ItemLibrary.Ore.coal.getSpirits(23, 95).weighted(4f)
            ItemLibrary.Ore.rune.getSpirits(2, 28).weighted(4f)

            ItemLibrary.Metal.dragon.unfinishedBolt.drops(12, 90).weighted(8f)
            ItemLibrary.Metal.rune.bolt.drops(11, 29).weighted(4f)

            // The two-element list is weighted as a single entry of 8, so the shark stack and the
            // potion share one slot.
            listOf(
                ItemLibrary.Fish.shark.getSpirits(3),
                ItemLibrary.Potion.dose4.get().makePotion(ItemLibrary.Fruit.banana.liquid.getStack(), ItemLibrary.Herb.kwuarm.clean.getStack(), ItemLibrary.Crop.snapegrass.harvest.getStack()).drops()
            ).weighted(8f)
            // The three potions differ only in their last ingredient. The list is wrapped with
            // drops(3) and then weighted as one entry.
            with(ItemLibrary.Potion.dose4.get()) {
                listOf(
                    makePotion(ItemLibrary.Fruit.banana.liquid.getStack(), ItemLibrary.Herb.kwuarm.clean.getStack(), ItemLibrary.Fruit.cherry.harvest.getStack()).drops(),
                    makePotion(ItemLibrary.Fruit.banana.liquid.getStack(), ItemLibrary.Herb.kwuarm.clean.getStack(), ItemLibrary.Crop.limpwurt.harvest.getStack()).drops(),
                    makePotion(ItemLibrary.Fruit.banana.liquid.getStack(), ItemLibrary.Herb.kwuarm.clean.getStack(), ItemLibrary.Berry.whiteberry.harvest.getStack()).drops()
                )
            }.drops(3).weighted(8f)

            // Counting each weighted call once, the boss weights add to 127: 96 above this line,
            // 17 for coins, 1 for the sword and 13 for the string keys.
            ItemLibrary.coin.drops(8539, 26748).weighted(17f)
            ItemLibrary.Metal.rune.sword.weighted(1f)
            "gw.rare".weighted(8f)
            "gw.gem".weighted(2f)
            "gw.shard.boss".weighted(1f)
            "gw.hilt.zaros".weighted(1f)
            "gw.zaros.unique".weighted(1f)
        }

        builtin.invoke("gw.bodyguard.zaros") {
            "gw.shard.bodyguard".weighted(1f)
            // The inner table is one entry of weight 1 in the outer table. Inside it, the coin
            // entry of 125 sits beside the unique of 3.
            dropTable {
                ItemLibrary.coin.drops(1000, 1100).weighted(125f)
                "gw.zaros.unique".weighted(3f)
            }.weighted(1f)
            // With the shard at 1 and the inner table at 1, the outer weights add to 127, the same
            // total as the boss table.
            ItemLibrary.coin.drops(1000, 1100).weighted(125f)
        }
    }
}
