/*
 * Registers everything the bronze dragon needs in one setup pass: a mob variant with its skill
 * levels and drop hooks, a slayer task that targets it, and its drop tables. The variant builder
 * receives the companion's BasicDrops instance through setMetalDragon. The secondary table is a
 * weighted list of metal gear, runes, coin tiers, a spirit item and two tables referenced by name.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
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

class BronzeDragon : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            val mob = EntityLibrary.MetalDragons.bronze.entityType

            val builder = MobVariants.Builder().apply {
                skills {
                    asd(112)
                    plusAssign(Skills.CONSTITUTION, 122)
                    plusAssign(Skills.MAGIC, 100)
                }

                // Hands the shared drops object to the variant, then adds the "clue.elite" entry
                // to the same builder by name.
                setMetalDragon(drops)
                "clue.elite".drop()
            }
            // The variant is registered under the entity's registry path
            val name = mob.id.m_135815_()
            // The variant is built from the configured builder and covers only the single bronze
            // dragon entity type resolved here.
            this[name] = builder.getVariant(
                name,
                listOf(mob.get())
            )
        }

        SlayerTasks.builtin {
            // The task lists only the bronze dragon entity and has a single Combat(75)
            // requirement. It uses a bronze bar stack as its item.
            this["bronzeDragons"] = SlayerTask.anyVariant(
                "Bronze Dragons",
                ItemLibrary.Metal.bronze.bar.getStack(),
                listOf(
                    EntityLibrary.MetalDragons.bronze.entityType.get(),
                ),
                listOf(
                    Combat(75)
                ),
                0.5
            )
        }

        drops {
            // Always dropped: bones and bronze bars
            this[primary] = listOf(
                ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.bronze.entityType.get()).drops(),
                ItemLibrary.Metal.bronze.bar.drops(5),
            )

            // The weights here sum to 128.125, so the 40-weight 196-coin entry is about 31% of the
            // total and the 0.125 dragon legs entry about 0.1%.
            invoke(secondary) {
                ItemLibrary.Metal.mithril.greatsword.weighted(4f)
                ItemLibrary.Metal.mithril.hatchet.weighted(3f)
                ItemLibrary.Metal.mithril.battleaxe.weighted(3f)
                ItemLibrary.Metal.mithril.shield.weighted(1f)
                ItemLibrary.Metal.dragon.legsTable.drops(random = true).weighted(0.125f)
                ItemLibrary.Metal.adamant.dart.drops(16).weighted(7f)
                ItemLibrary.Metal.adamant.chestplate.weighted(1f)
                ItemLibrary.Metal.rune.throwingKnife.drops(2).weighted(3f)
                ItemLibrary.Metal.rune.sword.weighted(1f)
                ItemLibrary.Metal.adamant.javelin.drops(30).weighted(20f)
                ItemLibrary.Metal.mithril.bolt.drops(2, 12).weighted(6f)
                ItemLibrary.Metal.adamant.bar.weighted(3f)


                ItemLibrary.Rune.fire.rune.drops(50).weighted(8f)
                ItemLibrary.Rune.law.rune.drops(10).weighted(5f)
                ItemLibrary.Rune.blood.rune.drops(15).weighted(3f)
                ItemLibrary.Rune.death.rune.drops(25).weighted(1f)
                // The three coin tiers of 196, 330 and 690 have weights 40, 10 and 1, so the
                // larger payouts are progressively rarer.
                ItemLibrary.coin.drops(196).weighted(40f)

                ItemLibrary.coin.drops(330).weighted(10f)
                ItemLibrary.coin.drops(690).weighted(1f)
                ItemLibrary.Fish.swordfish.getSpirits(1, 2).weighted(3f)

                "mob.rare".weighted(1f)
                "mob.gems".weighted(4f)
            }
        }
    }

    companion object {
        /**
         * Created once with the "bronze_dragon" key and held in the companion so the class shares
         * one instance.
         */
        val drops = BasicDrops("bronze_dragon")
    }
}
