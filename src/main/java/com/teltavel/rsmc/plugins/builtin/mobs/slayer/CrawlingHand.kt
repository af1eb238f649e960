/*
 * Registers the crawling hand mob as three variants whose skill bonuses rise from one to the next,
 * all sharing the companion's BasicDrops and a beginner clue drop, then adds a slayer task entry
 * for them. Then it fills in drop entries: small bones as the primary drop and a weighted
 * secondary pool of gloves, rings, coins and shared tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills

class CrawlingHand : BuiltinPlugin {
    companion object {
        /**
         * One table keyed "crawling_hand", passed to every variant through basicDrops.
         */
        val drops = BasicDrops("crawling_hand")
    }

    override fun setup() {
        MobVariants.builtin {
            // The same entity list is reused for all three variants.
            val entities = listOf(EntityLibrary.crawlingHand.entityType.get())
            set("crawlingHand1", MobVariants.Builder().apply {
                skills {
                    with(Skills) {
                        // Each variant adds slightly more: constitution goes 15, 16, 19 across the
                        // three variants.
                        CONSTITUTION += 15
                        ATTACK += 7
                        STRENGTH += 3
                        DEFENCE += 3
                    }
                }

                basicDrops(drops)
                drop("clue.beginner")
            }.getVariant("crawlingHand1", entities))

            set("crawlingHand2", MobVariants.Builder().apply {
                skills {
                    with(Skills) {
                        CONSTITUTION += 16
                        ATTACK += 8
                        STRENGTH += 4
                        DEFENCE += 4
                    }
                }

                basicDrops(drops)
                drop("clue.beginner")
            }.getVariant("crawlingHand2", entities))

            set("crawlingHand3", MobVariants.Builder().apply {
                skills {
                    with(Skills) {
                        CONSTITUTION += 19
                        ATTACK += 11
                        STRENGTH += 7
                        DEFENCE += 7
                    }
                }

                basicDrops(drops)
                drop("clue.beginner")
            }.getVariant("crawlingHand3", entities))
        }

        addMonsterWithTask("Crawling Hands",
            CrawlingHandSetupClosure2,
            CrawlingHandSetupClosure3(EntityLibrary.crawlingHand.entityType),
            5
        )

        drops {
            primary set ItemLibrary.smallBones.get().getItem(4.5, EntityLibrary.crawlingHand.entityType.get())

            secondary {
                // Weights pair by position with the first three entries of each list, so the first
                // gets 9, the second 3 and the third 1; zip stops at the shorter side.
                val weights = arrayOf(9f, 3f, 1f)

                weights.zip(ItemLibrary.Metal.take(3)).forEach { (weight, metal) ->
                    weighted(metal.gauntlets, weight)
                }

                weights.zip(ItemLibrary.Gem.take(3)).forEach { (weight, gem) ->
                    weighted(gem.gloves, weight)
                }

                weights.zip(ItemLibrary.Leather.take(3)).forEach { (weight, leather) ->
                    weighted(leather.vambrace, weight)
                }

                val ring = ItemLibrary.ring.get()

                // Gold rings with the first five gems, rarer the later the gem
                ItemLibrary.Gem.take(5).forEachIndexed { index, gem ->
                    weighted(ring.getItem(ItemLibrary.Crafting.gold, gem), (5 - index).toFloat())
                }

                // With full lists the pool weights total 39 + 15 + 71 + 2 + 1 = 128, so coins hold
                // 71 of 128.
                weighted(ItemLibrary.coin.drops(5, 8), 71f)
                weighted("mob.gems", 2f)
                weighted("mob.undead", 1f)
            }
        }
    }
}
