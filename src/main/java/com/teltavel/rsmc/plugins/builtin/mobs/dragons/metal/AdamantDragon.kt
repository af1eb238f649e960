/*
 * Defines the adamant dragon as a mob by registering three things during plugin setup: a mob
 * variant with added combat stats and defence bonuses, a slayer task for that entity type, and the
 * dragon's drop tables. The companion `drops` object is the state they share. The variant builder
 * passes it to `setDragon`, and the later `drops` block in the same `setup` fills its primary and
 * secondary tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class AdamantDragon : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            // The base entity's id path is used twice: as the name handed to `getVariant` and as
            // the key the variant is stored under.
            val base = EntityLibrary.MetalDragons.adamant.entityType
            val variant = MobVariants.Builder().apply {
                with(Skills) {
                    skills {
                        // Each `+=` adds to whatever the builder already holds for that skill
                        // rather than replacing it.
                        CONSTITUTION += 295
                        ATTACK += 280
                        STRENGTH += 280
                        DEFENCE += 272
                        MAGIC += 186
                    }
                }
                with(EquipmentStats) {
                    bonuses {
                        stab.defence += 30
                        slash.defence += 110
                        crush.defence += 85
                        magic.defence += 30
                        ranged.defence += 95
                    }
                }
                // This receives the same companion `drops` instance whose tables are only filled
                // by the `drops` block at the end of `setup`.
                setDragon(this, drops)
                drop("clue.elite")
            }.getVariant(base.id.m_135815_(), listOf(base.get()))
            this[base.id.m_135815_()] = variant
        }
        SlayerTasks.builtin {
            // The task names one entity type, the adamant dragon's, so it matches only that type.
            val task = SlayerTask.anyVariant(
                "Adamant Dragons",
                ItemLibrary.Metal.adamant.bar.getStack(),
                listOf(EntityLibrary.MetalDragons.adamant.entityType.get()),
                listOf(Combat(110)),
                0.2,
            )
            this["adamantDragons"] = task
        }
        drops {
            // Primary holds a fixed list of two drops, large bones and two adamant bars, separate
            // from the weighted roll below.
            this[primary] = listOf(
                ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.adamant.entityType.get()).drops(),
                ItemLibrary.Metal.adamant.bar.drops(2),
            )
            // The secondary weights add up to 110, so a weight of 1, as on the dragon helmet, is
            // 1/110 of the total and the adamant chestplate's 9 is 9/110.
            this(secondary) {
                weighted(ItemLibrary.Metal.adamant.chestplate, 9f)
                weighted(ItemLibrary.Metal.rune.mace, 7f)
                weighted(ItemLibrary.Metal.rune.scimitar, 7f)
                // `announce = true` is set only on the dragon helmet and dragon legs entries.
                weighted(ItemLibrary.Metal.dragon.helmet.drops(announce = true), 1f)
                weighted(ItemLibrary.Metal.dragon.legsTable.drops(announce = true), 2f)
                weighted(ItemLibrary.Metal.adamant.arrow.drops(30, 40), 8f)
                weighted(ItemLibrary.Metal.adamant.unfinishedBolt.drops(20, 40), 11f)
                weighted(ItemLibrary.Metal.adamant.javelinHead.drops(40, 50), 8f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(20, 30), 7f)
                weighted(ItemLibrary.Metal.dragon.unfinishedBolt.drops(15, 20), 1f)
                weighted(ItemLibrary.Metal.adamant.bar.noted(5, 35), 4f)
                weighted(ItemLibrary.Rune.infinity.rune.drops(5, 15), 8f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(60, 120), 7f)
                weighted(ItemLibrary.Rune.death.rune.drops(30, 60), 7f)
                weighted(ItemLibrary.Rune.infinity.talisman, 1f)
                weighted(ItemLibrary.Gem.diamond.gem.noted(1, 3), 7f)
                weighted(ItemLibrary.Ore.adamant.getSpirits(8, 20), 6f)
                weighted("mob.grimyHerbs", 8f)
                weighted("mob.rare", 1f)
            }
        }


    }

    companion object {
        /**
         * `BasicDrops` is built once with the "adamant_dragon" id and shared by the variant setup
         * and the drop table block.
         */
        val drops = BasicDrops("adamant_dragon")
    }

}
