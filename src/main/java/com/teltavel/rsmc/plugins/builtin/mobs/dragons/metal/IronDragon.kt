/*
 * Registers the iron dragon as a builtin mob variant, a slayer task and a set of drop tables when
 * setup runs. The variant is built from skill levels, metal-dragon settings tied to the companion
 * `drops` object and an elite clue drop, then stored under the entity's path. The slayer task
 * targets only this entity type. The `drops` block fills a primary list and a weighted secondary
 * table.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.setMetalDragon
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class IronDragon : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            val entity = EntityLibrary.MetalDragons.iron.entityType
            // The builder's settings become a variant named by the entity's path and bound to a
            // one-element list holding this entity type.
            val variant = MobVariants.Builder().apply {
                skills {
                    asd(this, 165)
                    plusAssign(Skills.CONSTITUTION, 165)
                    plusAssign(Skills.MAGIC, 100)
                }
                setMetalDragon(drops)
                drop("clue.elite")
            }.getVariant(entity.id.path, listOf(entity.get()))

            // Stores the variant under the same path string that was passed to getVariant.
            this[entity.id.path] = variant
        }

        SlayerTasks.builtin {
            // Any variant of the listed entity type counts toward this task, and the iron bar
            // stack serves as its item.
            this["ironDragons"] = SlayerTask.anyVariant(
                "Iron Dragons",
                ItemLibrary.Metal.iron.bar.getStack(),
                listOf(EntityLibrary.MetalDragons.iron.entityType.get()),
                listOf(Combat(80)),
                0.500
            )
        }
        // `primary` is a plain list of two entries, while `secondary` holds weighted entries.
        drops {
            this[primary] = listOf(
                ItemLibrary.largeBones.get()
                    .getItem(72.0, EntityLibrary.MetalDragons.iron.entityType.get())
                    .drops(),
                ItemLibrary.Metal.iron.bar
                    .drops(5)
            )

            invoke(secondary) {
                // Weights are written as fractions, so 16f/64 is 0.25, 64f/16 is 4 and 64f/64 is
                // 1. Against the 3f hatchet, the greatsword therefore weighs 4/3 as much.
                weighted(ItemLibrary.Metal.dragon.legsTable.drops(announce = true), 16f/64)

                ItemLibrary.Metal.adamant.run {
                    weighted(this.greatsword, 64f/16)
                    weighted(this.hatchet, 3f)
                    weighted(this.battleaxe, 3f)
                    weighted(this.shield, 64f/64)
                }

                ItemLibrary.Metal.rune.run {
                    weighted(this.dart.drops(9), 7f)
                    weighted(this.throwingKnife.drops(5), 3f)
                    weighted(this.helmet, 64f/64)
                    weighted(this.battleaxe, 64f/64)
                }

                weighted(ItemLibrary.Metal.rune.javelin.drops(4), 20f)
                weighted(
                    ItemLibrary.Metal.adamant.bolt.drops(2, 12),
                    6f
                )

                weighted(
                    ItemLibrary.Rune.blood.rune.drops(15),
                    19f
                )
                weighted(
                    ItemLibrary.Rune.soul.rune.drops(3),
                    5f
                )

                // The coin weights are 27, 14 and 1, so 270 coins is the likeliest of the three
                // amounts and 990 the rarest.
                ItemLibrary.coin.run {
                    weighted(this.drops(270), 27f)
                    weighted(this.drops(550), 14f)
                    weighted(this.drops(990), 64f/64)
                }

                weighted(ItemLibrary.Metal.rune.limbs, 5f)
                weighted(ItemLibrary.Metal.adamant.bar.drops(2), 3f)
                // String entries refer to tables by name rather than to items. 64f/32 gives this
                // entry a weight of 2.
                weighted("mob.rare", 64f/32)
                weighted("mob.gems", 3f)
            }
        }
    }

    companion object {
        /**
         * A single instance per class, read both by the variant builder and by the drop
         * registration.
         */
        val drops = BasicDrops("iron_dragon")
    }
}
