/*
 * Registers the builtin drop tables under the string keys in the companion object when setup runs.
 * Some tables list fixed weighted items, and some draw from another table by its key:
 * CASKET_GENERAL uses UNCUT_GEM_TIERED and TALISMAN_TIERED, and RARE uses GEMS. Several tables
 * hand their contents to separate closure classes. tiered and make turn a tiered or ordered set of
 * items into weights, so that lower tiers or earlier kits drop more often.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import net.minecraft.world.item.Item
import net.minecraft.world.level.ItemLike
import kotlin.math.pow

class BuiltinDropTables : BuiltinPlugin {

    /**
     * Each key names a registered table. The clue keys must match the "clue.<name>" strings built
     * at the end of setup.
     */
    companion object {

        const val BONES = "mob.bones"
        const val TALISMAN_TIERED = "item.talisman"
        const val UNCUT_GEM_TIERED = "item.uncutGem"

        const val GEMS = "mob.gems"
        const val TALISMAN = "mob.talisman"
        const val GRIMY_HERBS = "mob.grimyHerbs"
        const val CROP_SEEDS = "mob.cropSeeds"
        const val HERB_SEEDS = "mob.herbSeeds"
        const val BUSH_SEEDS = "mob.bushSeeds"
        const val FRUIT_SEEDS = "mob.fruitSeeds"
        const val TREE_SEEDS = "mob.treeSeeds"
        const val RARE = "mob.rare"

        const val UNDEAD = "mob.undead"
        const val DEMON = "mob.demon"
        const val ABYSSAL = "mob.abyssal"
        const val ILLAGER = "mob.illager"

        const val CASKET_GENERAL = "casket.general"

        const val BEGINNER_CLUE = "clue.beginner"
        const val EASY_CLUE = "clue.easy"
        const val MEDIUM_CLUE = "clue.medium"
        const val HARD_CLUE = "clue.hard"
        const val ELITE_CLUE = "clue.elite"
        const val MASTER_CLUE = "clue.master"
    }

    // Lower tiers get higher weights: each weight is the tier mirrored within the min..max range.
    fun <T> tiered(
        builder: DropTables.Builder,
        items: Iterable<T>,
        tier: T.() -> Double,
        item: T.() -> ItemLike
    ) {
        // items is walked three times (minOf, maxOf, forEach), so it must be an Iterable that can
        // be iterated again. An empty items makes minOf throw.
        val min = items.minOf { tier(it) }.toFloat()
        val max = items.maxOf { tier(it) }.toFloat()
        items.forEach {
            // Mirroring the tier gives an example: tiers 1, 2 and 3 make min 1 and max 3, so the
            // weights are 3, 2 and 1. The highest tier always gets weight min, which is zero or
            // negative when min is not positive.
            val weight = max + min - tier(it).toFloat()
            builder.weighted(item(it), weight)
        }
    }

    override fun setup() {

        // Inside this block, invoke(name) { ... } fills a table through the builder receiver, and
        // set(name, drop) gives a key one fixed drop.
        DropTables.builtin {

            // Base types
            invoke(BONES) { weighted(ItemLibrary.commonBones, 1f) }

            // Tiered types
            invoke(TALISMAN_TIERED, BuiltinDropTablesSetupClosure1x2(this@BuiltinDropTables))
            invoke(UNCUT_GEM_TIERED, BuiltinDropTablesSetupClosure1x3(this@BuiltinDropTables))

            // General drops
            invoke(TALISMAN, BuiltinDropTablesSetupClosure1x4)
            invoke(GEMS, BuiltinDropTablesSetupClosure1x5(this@BuiltinDropTables))
            invoke(GRIMY_HERBS, BuiltinDropTablesSetupClosure1x6(this@BuiltinDropTables))
            invoke(CROP_SEEDS, BuiltinDropTablesSetupClosure1x7(this@BuiltinDropTables))
            invoke(HERB_SEEDS, BuiltinDropTablesSetupClosure1x8(this@BuiltinDropTables))
            invoke(BUSH_SEEDS, BuiltinDropTablesSetupClosure1x9(this@BuiltinDropTables))
            // The fruit and tree seed tables are weighted by tier through tiered, with the tier
            // and item lambdas supplied by closure objects.
            invoke(FRUIT_SEEDS) {
                tiered(
                    this,
                    ItemLibrary.Fruit,
                    BuiltinDropTablesSetupClosure1x10x1,
                    BuiltinDropTablesSetupClosure1x10x2
                )
            }
            invoke(TREE_SEEDS) { tiered(this, ItemLibrary.Wood, BuiltinDropTablesSetupClosure1x11x1, BuiltinDropTablesSetupClosure1x11x2) }

            invoke(CASKET_GENERAL) {
                val coin = ItemLibrary.coin
                (1..4).forEach { weighted(coin.drops((15 * 2.0.pow(it)).toInt()), 3f) }
                weighted(ItemLibrary.seaweed.seed.drops(1, 3), 16f)
                // A string argument weights a whole table by its key instead of a single item. The
                // casket's weights sum to 64.
                weighted(UNCUT_GEM_TIERED, 20f)
                weighted(TALISMAN_TIERED, 16f)
            }


            // The weights in this table sum to 112, and the 3000-coin drop takes 60 of them.
            invoke(RARE) {
                val metal_t3 = ItemLibrary.Metal

                // Ammunition
                weighted(metal_t3.adamant.javelin.drops(20), 2f)
                weighted(metal_t3.rune.arrow.drops(42), 2f)
                weighted(metal_t3.steel.arrow.drops(150), 2f)

                // Weapons
                weighted(metal_t3.rune.greatsword, 3f)
                weighted(metal_t3.rune.battleaxe, 3f)
                weighted(metal_t3.adamant.shield, 2f)

                weighted(metal_t3.dragon.helmet.drops(announce = true), 1f)
                weighted(metal_t3.rune.shield, 1f)

                weighted(metal_t3.rune.bar, 5f)

                weighted(ItemLibrary.Rune.nature.rune.drops(67), 3f)
                weighted(ItemLibrary.Rune.death.rune.drops(45), 2f)
                weighted(ItemLibrary.Rune.law.rune.drops(45), 2f)

                weighted(ItemLibrary.coin.drops(3000), 60f)
                weighted(ItemLibrary.Ore.silver.getSpirits(100), 4f)

                weighted(GEMS, 20f)
            }

            // Abyssal drops
            invoke(ABYSSAL, BuiltinDropTablesSetupClosure1x14)

            // Illager drops
            invoke(ILLAGER, BuiltinDropTablesSetupClosure1x15)

            // Undead drops
            set(UNDEAD, ItemLibrary.bloodMedallion.get().drops(announce = true))

            // Demon drops
            set(DEMON, ItemLibrary.abyssalBook.get().drops(announce = true))

            // Clues
            val clue = ItemLibrary.clueScroll.get()
            // Only hard, elite and master are flagged true. Each pair's name builds the key and is
            // passed to the closure along with the flag and the clue scroll item.
            listOf("beginner" to false, "easy" to false, "medium" to false, "hard" to true, "elite" to true, "master" to true)
                .forEach { invoke("clue.${it.first}", BuiltinDropTablesSetupClosure1x16x1x1(clue, it.second, it.first)) }
        }
    }


    /**
     * Weights follow the kit order. The kit at index i gets count - 2i, so three kits get 7, 5 and
     * 3.
     */
    private fun <K : ItemKit, T : KitSystem<K>> DropTables.make(
        name: String,
        kits: T,
        item: K.() -> Item,
    ) = invoke(name) {
        // With n kits, the last index n - 1 gets 2n + 1 - 2(n - 1) = 3, so every weight is at
        // least 3.
        val count = kits.count() * 2 + 1
        kits.withIndex().forEach { (index, kit) -> weighted(kit.item().drops(), (count - index * 2).toFloat()) }
    }

}
