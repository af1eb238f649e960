/*
 * Builds two weighted drop tables, one for the Zamorak boss and one for its bodyguards, through
 * the DropTables builder given to invoke. Each entry pairs a drop with a weight. Items come from
 * ItemLibrary, with quantities set by drops ranges or noted counts, and some entries are given by
 * string key instead of an item.
 */
package com.teltavel.rsmc.plugins.builtin.godwars

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits

// Registers the drop tables for the Zamorak boss and its bodyguards.
internal object ZamorakSetupClosure : (DropTables, Map<String, Any?>) -> Unit {
    /**
     * Each builder(name) block adds the entries of one table under that name.
     */
    override fun invoke(builder: DropTables, it: Map<String, Any?>) {
        // Boss weights sum to 127 (33 gear, 16 potion group, 33 coins, 32 supplies, 13 named
        // tables), so coins hold 33 of 127.
        builder("gw.boss.zamorak") {
            weighted(ItemLibrary.Metal.adamant.arrow.drops(295, 300), 8f)
            weighted(ItemLibrary.Metal.rune.scimitar, 8f)
            weighted(ItemLibrary.Metal.adamant.chestplate, 8f)
            weighted(ItemLibrary.Metal.rune.legsTable, 7f)
            weighted(ItemLibrary.Metal.dragon.dagger.drops(unidentified = true), 2f)

            // One dose3 potion is fetched, and makePotion is called on it three times with banana
            // liquid, clean kwuarm and a different third ingredient. listOf and drops(3) group the
            // three results into one entry.
            val potion = ItemLibrary.Potion.dose3.get()
            val key = listOf(
                potion.makePotion(
                    ItemLibrary.Fruit.banana.liquid.getStack(),
                    ItemLibrary.Herb.kwuarm.clean.getStack(),
                    ItemLibrary.Fruit.cherry.harvest.getStack()
                ).drops(),
                potion.makePotion(
                    ItemLibrary.Fruit.banana.liquid.getStack(),
                    ItemLibrary.Herb.kwuarm.clean.getStack(),
                    ItemLibrary.Crop.limpwurt.harvest.getStack()
                ).drops(),
                potion.makePotion(
                    ItemLibrary.Fruit.banana.liquid.getStack(),
                    ItemLibrary.Herb.kwuarm.clean.getStack(),
                    ItemLibrary.Berry.whiteberry.harvest.getStack()
                ).drops()
            ).drops(3)

            weighted(key, 16f)
            weighted(ItemLibrary.coin.drops(19500, 20000), 33f)
            weighted(ItemLibrary.Herb.lantadyme.harvest.noted(10), 8f)
            weighted(ItemLibrary.Herb.lantadyme.seed.drops(3), 8f)
            weighted(ItemLibrary.Rune.death.rune.drops(120, 125), 8f)
            weighted(ItemLibrary.Rune.blood.rune.drops(80, 85), 8f)

            // These entries name tables by string key rather than listing items.
            weighted("gw.rare", 8f)
            weighted("gw.gem", 2f)
            weighted("gw.shard.boss", 1f)
            weighted("gw.hilt.zamorak", 1f)
            weighted("gw.unique.zamorak", 1f)
        }
        // Bodyguard weights also sum to 127, with coins at 66.
        builder("gw.bodyguard.zamorak") {
            weighted("gw.shard.bodyguard", 1f)
            // This inline table counts as one entry of weight 1. Inside it, the Zamorak unique has
            // 3 of 128 weight.
            weighted(dropTable {
                weighted(ItemLibrary.coin.drops(1000, 1100), 125f)
                weighted("gw.unique.zamorak", 3f)
            }, 1f)

            weighted(ItemLibrary.Metal.steel.dart.drops(95, 100), 8f)
            weighted(ItemLibrary.Rune.death.rune.drops(5, 10), 8f)
            weighted(ItemLibrary.Rune.blood.rune.drops(5, 10), 8f)
            weighted(ItemLibrary.Metal.steel.arrow.drops(95, 100), 7f)

            weighted(ItemLibrary.Fish.shark.getSpirits(3), 8f)
            weighted(ItemLibrary.Fish.monkfish.getSpirits(2), 8f)
            weighted(ItemLibrary.coin.drops(1000, 1100), 66f)
            weighted(ItemLibrary.Crop.limpwurt.harvest.noted(5), 8f)

            // Unlike the boss table, the two potions here are separate entries of weight 2 each.
            val potion = ItemLibrary.Potion.dose3.get()
            weighted(
                potion.makePotion(
                    ItemLibrary.Fruit.banana.liquid.getStack(),
                    ItemLibrary.Herb.kwuarm.clean.getStack(),
                    ItemLibrary.Fruit.cherry.harvest.getStack()
                ), 2f
            )

            weighted(
                potion.makePotion(
                    ItemLibrary.Fruit.banana.liquid.getStack(),
                    ItemLibrary.Herb.kwuarm.clean.getStack(),
                    ItemLibrary.Crop.limpwurt.harvest.getStack()
                ), 2f
            )
        }
    }
}
