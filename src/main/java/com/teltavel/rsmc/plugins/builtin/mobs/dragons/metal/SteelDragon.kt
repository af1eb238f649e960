/*
 * Registers the steel dragon's mob variant, its slayer task and its drop tables, all from setup().
 * The companion drops object is shared: setMetalDragon receives it while building the variant, and
 * the drops block at the end fills its primary list and weighted secondary table.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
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

class SteelDragon : BuiltinPlugin {
    companion object {
        /**
         * One instance is shared by setMetalDragon in the variant builder and the drops block
         * below, so both work on the same table.
         */
        val drops = BasicDrops("steel_dragon")
    }

    override fun setup() {
        MobVariants.builtin {
            val entity = EntityLibrary.MetalDragons.steel.entityType

            // Skills, the metal dragon setup and the elite clue drop are gathered on the builder,
            // then getVariant turns them into one variant for the single steel dragon entity type.
            val variant = MobVariants.Builder().apply {
                skills {
                    asd(215)
                    plusAssign(Skills.CONSTITUTION, 210)
                    plusAssign(Skills.MAGIC, 100)
                }

                setMetalDragon(drops)

                drop("clue.elite")
            }.getVariant(entity.id.m_135815_(), listOf(entity.get()))

            // Stored under the same key that was passed to getVariant.
            this[entity.id.m_135815_()] = variant
        }

        SlayerTasks.builtin {
            // Counts any variant of the steel dragon entity, shows a steel bar as its icon and
            // requires Combat(85).
            this["steelDragons"] = SlayerTask.anyVariant(
                "Steel Dragons",
                ItemLibrary.Metal.steel.bar.stack,
                listOf(EntityLibrary.MetalDragons.steel.entityType.get()),
                listOf(Combat(85)),
                0.5
            )
        }

        drops {
            // Primary entries are large bones and five steel bars, kept apart from the weighted
            // secondary table.
            this[primary] = listOf(
                ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.steel.entityType.get())
                    .drops(),
                ItemLibrary.Metal.steel.bar.drops(5)
            )
            secondary {
                // The secondary weights add up to 136.5, and this legs entry at 0.5 is the
                // smallest of them.
                weighted(
                    ItemLibrary.Metal.dragon.legsTable.drops(f2p = true),
                    1f / 2f
                )
                weighted(ItemLibrary.Metal.adamant.shield, 2f)
                weighted(ItemLibrary.Metal.rune.dart.drops(12), 7f)
                weighted(ItemLibrary.Metal.rune.mace, 4f)
                weighted(ItemLibrary.Metal.rune.throwingKnife.drops(7), 3f)
                weighted(ItemLibrary.Metal.rune.hatchet, 2f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, 1f)
                weighted(ItemLibrary.Metal.rune.javelin.drops(7), 20f)
                weighted(ItemLibrary.Metal.rune.bolt.drops(2, 12), 6f)
                weighted(ItemLibrary.Rune.blood.rune.drops(20), 19f)
                weighted(ItemLibrary.Rune.soul.rune.drops(5), 5f)
                // The two coin amounts are separate entries with their own weights of 33 and 10.
                weighted(ItemLibrary.coin.drops(470), 33f)
                weighted(ItemLibrary.coin.drops(650), 10f)
                weighted(ItemLibrary.Metal.rune.limbs, 8f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(12), 5f)
                weighted(ItemLibrary.Metal.rune.bar, 3f)
                // These entries name other tables by string, as "clue.elite" does above, rather
                // than giving item stacks.
                weighted("mob.rare", 4f)
                weighted("mob.gems", 4f)
            }
        }
    }
}
