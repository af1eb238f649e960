/*
 * Sets up everything the mithril dragon needs when the plugin's setup runs: a mob variant with its
 * skill levels and drop hooks, a slayer task, and its primary and secondary drop tables. Each part
 * is registered through a builtin builder block, in the order variant, task, drops. The
 * companion's BasicDrops value, named for mithril_dragon, is handed to setMetalDragon so the
 * variant uses that drop set.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.setMetalDragon
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class MithrilDragon : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            val entityObject = EntityLibrary.MetalDragons.mithril

            // The builder only collects skills and drops; the variant itself is produced later by
            // getVariant.
            val mithril = MobVariants.Builder().apply {
                skills {
                    asd(268)
                    Skills.CONSTITUTION += 254
                    Skills.MAGIC += 168
                }
                setMetalDragon(drops)
                "clue.elite".drop()
            }

            // The entity type's id gives the registry key, and the same string names the variant,
            // which is bound only to the mithril dragon entity type.
            val name = entityObject.entityType.id.m_135815_()
            set(name, mithril.getVariant(name, listOf(entityObject.entityType.get())))
        }

        // Registered under the key mithrilDragons; anyVariant ties the task to the mithril dragon
        // entity type, with a mithril bar stack passed alongside the display name.
        SlayerTasks.builtin {
            set(
                "mithrilDragons",
                SlayerTask.anyVariant(
                    "Mithril Dragons",
                    ItemLibrary.Metal.mithril.bar.stack, listOf(EntityLibrary.MetalDragons.mithril.entityType.get()), listOf(
                        Combat(100)
                    ), 0.25
                )
            )
        }

        // Both primary entries go in as one list: large bones built with 72.0 for this entity
        // type, and three mithril bars.
        drops {
            set(
                primary,
                listOf(
                    ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.mithril.entityType.get()).drops(),
                    ItemLibrary.Metal.mithril.bar.drops(3)
                )
            )

            // The weights in this block sum to 135.00390625 in total.
            secondary {
                ItemLibrary.Metal.rune.apply rune@{
                    battleaxe.weighted(8f)
                    dart.drops(14).weighted(7f)
                    throwingKnife.drops(8).weighted(3f)
                    mace.weighted(3f)
                    claw.weighted(2f)
                    fullHelmet.weighted(1f)
                    // 1 in 256 weight
                    ItemLibrary.Metal.dragon.fullHelmet.drops(announce = true).weighted(0.00390625f)
                }
                ItemLibrary.Rune.blood.apply { rune.drops(27).weighted(19f) }
                ItemLibrary.Metal.rune.javelin.drops(8).weighted(14f)
                ItemLibrary.Metal.rune.bolt.drops(10, 21).weighted(6f)
                ItemLibrary.Rune.soul.apply { rune.drops(10).weighted(5f) }
                ItemLibrary.Metal.rune.arrow.drops(8).weighted(3f)
                ItemLibrary.Fish.shark.getSpirits().weighted(6f)
                // Wrapping both drops in one list gives them a single shared weight of 4 rather
                // than one weight each.
                listOf(ItemLibrary.Fish.shark.getSpirits(), ItemLibrary.Metal.rune.battleaxe.drops()).weighted(4f)
                ItemLibrary.Fish.shark.getSpirits(6).weighted(2f)
                ItemLibrary.coin.drops(600).weighted(20f)
                ItemLibrary.Metal.dragon.javelinHead.drops(15).weighted(9f)
                ItemLibrary.Metal.rune.limbs.weighted(10f)
                ItemLibrary.mediumBones.get().getItem(25.0, "Chewed")
                    .weighted(3f)
                ItemLibrary.Metal.rune.bar.drops(2).weighted(3f)
                "mob.rare".weighted(3f)
                "mob.gems".weighted(4f)
            }
        }
    }

    companion object {
        /**
         * A single instance held by the companion, so every call of setup passes the same object
         * to setMetalDragon.
         */
        val drops = BasicDrops("mithril_dragon")
    }
}
