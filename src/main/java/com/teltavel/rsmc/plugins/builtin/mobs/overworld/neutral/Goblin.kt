/*
 * Registers three goblin mob variants on the goblin entity type, a goblin slayer task, and the
 * loot for two shared drop-table holders. Each variant gets its own skill bonuses but the same
 * talisman and easy clue drops. goblin1 uses drops, while goblin2 and goblin3 both use drops2, so
 * a change to drops2 affects both. The tables in drops are filled in later in setup, after the
 * variants already hold the holder objects.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class Goblin : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            // The single-entry list holding the goblin entity type is the receiver for each
            // variant block below, so every variant applies to that one type.
            listOf(EntityLibrary.goblin.entityType.get()).run {
                "goblin1"(this) {
                    with(Skills) {
                        // Only the four listed skills are changed; goblin3's additions total 48,
                        // against 8 for goblin1.
                        skills {
                            CONSTITUTION += 5
                            ATTACK += 1
                            STRENGTH += 1
                            DEFENCE += 1
                        }
                    }
                    basicDrops(drops)

                    talisman()

                    "clue.easy".drop()
                }

                "goblin2"(this) {
                    with(Skills) {
                        skills {
                            CONSTITUTION += 12
                            ATTACK += 3
                            STRENGTH += 1
                            DEFENCE += 4
                        }
                    }
                    // goblin2 and goblin3 share drops2, unlike goblin1.
                    basicDrops(drops2)
                    talisman()

                    "clue.easy".drop()
                }

                "goblin3"(this) {
                    with(Skills) {
                        skills {
                            CONSTITUTION += 16
                            ATTACK += 12
                            STRENGTH += 13
                            DEFENCE += 7
                        }
                    }
                    basicDrops(drops2)
                    talisman()

                    "clue.easy".drop()
                }
            }
        }

        // The task is registered under the key "goblins". anyVariant takes the same goblin type
        // list, so kills of any of the three variants above match.
        SlayerTasks.builtin {
            set("goblins", SlayerTask.anyVariant(
                "Goblins",
                ItemLibrary.Metal.bronze.bar.stack,
                listOf(EntityLibrary.goblin.entityType.get()),
            ))
        }

        drops { tables ->
            tables[primary] = ItemLibrary.smallBones.get().getItem(4.5, EntityLibrary.goblin.entityType.get())

            // Weights are relative. They total 75, so the five-coin stack comes up on about 28/75
            // ≈ 37% of secondary rolls, and the stone hammer on 15/75 = 20%.
            tables(secondary) {
                with(ItemLibrary.Metal.bronze) {
                    shield.weighted(3.0f)
                    helmet.weighted(3.0f)
                    bolt.drops(8).weighted(3.0f)
                }
                ItemLibrary.stoneHammer.get().weighted(15.0f)
                with(ItemLibrary.Rune) {
                    water.rune.drops(6).weighted(6.0f)
                    body.rune.drops(7).weighted(5.0f)
                    earth.rune.drops(4).weighted(3.0f)
                }
                with(ItemLibrary.coin) {
                    drops(5).weighted(28.0f)
                    drops(9).weighted(3.0f)
                    drops(15).weighted(3.0f)
                    drops(20).weighted(2.0f)
                    drops(1).weighted(1.0f)
                }
            }
        }
        // The second holder is set up from GoblinSetupClosure4 rather than from an inline block.
        drops2(GoblinSetupClosure4)
    }

    companion object {
        /**
         * Both holders live in the companion, so the variant blocks and the drops calls each share
         * a single instance of them.
         */
        val drops = BasicDrops("goblin")
        val drops2 = BasicDrops("goblin2")
    }
}
