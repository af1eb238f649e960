/*
 * Registers skeleton content: a slayer task covering four entity types, a "skeleton" mob variant
 * with combat stats, ranged gear and drop hooks, and the contents of its drop table. The variant
 * and the drop block share one `BasicDrops` instance held in the companion object. The variant is
 * linked to that table before the `drops` block fills it, so the link is made by reference and the
 * table's contents are set afterwards.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Skeleton : BuiltinPlugin {
    override fun setup() {
        // The task has a Combat(15) requirement and uses a common-bones stack as its item. It
        // matches any of the four listed types, which is wider than the two types the variant
        // covers below.
        SlayerTasks.builtin {
            set("skeletons", SlayerTask.anyVariant(
                "Skeletons",
                ItemLibrary.commonBones.getStack(),
                listOf(
                    EntityType.f_20524_,
                    EntityType.f_20481_,
                    EntityType.f_20497_,
                    EntityType.f_20525_,
                ),
                listOf(Combat(15)),
            ))
        }

        MobVariants.builtin {
            // Only these two entity types receive the variant, even though the slayer task accepts
            // four.
            val entities = listOf(EntityType.f_20524_, EntityType.f_20481_)

            val builder = MobVariants.Builder()
                .apply {
                    skills {
                        // Stats are added inside the builder's `skills` block rather than assigned
                        // directly.
                        Skills.CONSTITUTION += 24
                        Skills.DEFENCE += 17
                        Skills.RANGED += 17
                    }

                    bonuses {
                        EquipmentStats.stab.defence += 5
                        EquipmentStats.slash.defence += 5
                        // The negative value lowers crush defence, so crush attacks face weaker
                        // defence than stab, slash or ranged attacks.
                        EquipmentStats.crush.defence += -5
                        EquipmentStats.ranged.defence += 5
                    }

                    meleeType = MeleeType.SLASH

                    equipment {
                        // The iron bolts in the ammo slot go with the strung iron crossbow in the
                        // main hand below, giving the variant a complete ranged kit.
                        RSMCEquipmentSlot.AMMO += ItemLibrary.Metal.iron.bolt.getStack()
                    }

                    hands {
                        InteractionHand.MAIN_HAND += ItemLibrary.Metal.iron.crossbow.strung.getStack()
                        InteractionHand.OFF_HAND += ItemLibrary.Leather.polar.buckler.getStack()
                    }

                    // This links the companion table, whose entries are filled by the `drops`
                    // block further down.
                    basicDrops(drops)

                    talisman()
                    // The easy clue table is referenced by a string key rather than an object.
                    drop("clue.easy")
                }

            set("skeleton", builder.getVariant("skeleton", entities))
        }

        drops {
            set(
                drops.primary,
                (ItemLibrary.smallBones.get() as ItemRemains).getItem(
                    4.5,
                    EntityType.f_20524_,
                ),
            )

            drops.secondary {
                weighted(ItemLibrary.Metal.bronze.arrow.drops(2, 5), 11f)
                weighted(ItemLibrary.Metal.iron.arrow.drops(12), 6f)
                weighted(ItemLibrary.Metal.steel.arrow.drops(1), 1f)

                weighted(ItemLibrary.Metal.iron.dagger, 6f)
                weighted(ItemLibrary.Metal.iron.sword, 4f)
                weighted(ItemLibrary.Metal.iron.hatchet, 2f)
                weighted(ItemLibrary.Metal.iron.scimitar, 1f)
                weighted(ItemLibrary.Metal.iron.helmet, 6f)

                weighted(ItemLibrary.Metal.bronze.bar, 5f)

                weighted(ItemLibrary.Rune.air.rune.drops(12, 15), 5f)
                weighted(ItemLibrary.Rune.water.rune.drops(9), 3f)
                weighted(ItemLibrary.Rune.earth.rune.drops(3), 2f)
                weighted(ItemLibrary.Rune.fire.rune.drops(3), 2f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(3, 5), 5f)
                weighted(ItemLibrary.Rune.cosmic.rune.drops(2), 1f)
                weighted(ItemLibrary.Rune.nature.rune.drops(3), 1f)
                weighted(ItemLibrary.Rune.law.rune.drops(2), 2f)
                weighted(ItemLibrary.Rune.fire.talisman, 2f)

                // The secondary weights sum to 256, and coins alone take 144 of that.
                weighted(ItemLibrary.coin.drops(1, 65), 144f)

                weighted(ItemLibrary.Ore.iron.getSpirits(), 1f)
                weighted(Items.f_42405_, 1f)

                // String keys refer to shared mob tables defined elsewhere.
                weighted("mob.grimyHerbs", 41f)
                weighted("mob.gems", 3f)
                weighted("mob.undead", 1f)
            }
        }
    }

    companion object {
        /**
         * The key "skeleton" names this table, and the table is shared by the variant builder and
         * the drop setup.
         */
        val drops = BasicDrops("skeleton")
    }
}
