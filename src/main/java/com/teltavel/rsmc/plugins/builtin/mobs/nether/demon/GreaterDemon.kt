/*
 * Sets up the greater demon as a mob variant, a slayer task and a pair of drop tables. In setup,
 * the variant gets its skills, slash melee style, the basic drops and a hard clue drop. The slayer
 * task and the primary drop both use a fresh ashes stack from getGreaterDemonAshes. The companion
 * `drops` object is shared by basicDrops in the variant block and by the drops block that fills
 * its primary and secondary tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether.demon

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.BuiltinDropTables
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import java.awt.Color
import net.minecraft.world.item.ItemStack

class GreaterDemon : BuiltinPlugin {

    private fun getGreaterDemonAshes(): ItemStack {
        // Casts the small-ashes library item to ItemRemains, which throws ClassCastException if it
        // is another type, then builds a stack tagged with the greater demon entity type and a
        // dark red tint.
        return (ItemLibrary.smallAshes.get() as ItemRemains).getItem(45.0, EntityLibrary.greaterDemon.entityType.get(), Color(100,50,50).rgb)
    }

    override fun setup() {
        MobVariants.builtin {
            invoke(EntityLibrary.greaterDemon.entityType) {
                with(Skills) {
                    skills {
                        CONSTITUTION += 87
                        ATTACK += 76
                        STRENGTH += 78
                        DEFENCE += 81
                    }
                }

                meleeType = MeleeType.SLASH

                basicDrops(drops)
                "clue.hard".drop()
            }
        }

        // Registers the task under the key "greaterDemons" so that any variant of the greater
        // demon entity type counts toward it, gated by a Combat(75) requirement.
        SlayerTasks.builtin {
            set(
                "greaterDemons",
                SlayerTask.anyVariant("Greater Demons", getGreaterDemonAshes(), listOf(EntityLibrary.greaterDemon.entityType.get()),
                    listOf(Combat(75))
                )
            )
        }

        drops {
            set(drops.primary, getGreaterDemonAshes())
            // The secondary weights add up to 128. If the weights are relative, the 132-coin entry
            // comes up about 40 times in 128.
            invoke(drops.secondary) {
                ItemLibrary.Metal.steel.greatsword.weighted(4f)
                ItemLibrary.Metal.steel.hatchet.weighted(3f)
                ItemLibrary.Metal.steel.battleaxe.weighted(3f)
                ItemLibrary.Metal.adamant.shield.weighted(1f)
                ItemLibrary.Metal.adamant.legsTable.weighted(1f)
                ItemLibrary.Metal.rune.fullHelmet.weighted(1f)

                ItemLibrary.Rune.fire.rune.drops(75).weighted(8f)
                ItemLibrary.Rune.chaos.rune.drops(15).weighted(3f)
                ItemLibrary.Rune.death.rune.drops(5).weighted(3f)
                ItemLibrary.Rune.fire.rune.drops(37).weighted(1f)
                ItemLibrary.ballOfWool.get().drops(10).weighted(1f)
                ItemLibrary.coin.drops(132).weighted(40f)
                ItemLibrary.coin.drops(44).weighted(29f)
                ItemLibrary.coin.drops(220).weighted(10f)
                ItemLibrary.coin.drops(11).weighted(7f)
                ItemLibrary.coin.drops(460).weighted(1f)
                ItemLibrary.Fish.tuna.getSpirits().weighted(3f)
                ItemLibrary.Crafting.gold.bar.weighted(2f)
                // Rolls into shared tables looked up by string key from BuiltinDropTables, so
                // changing those tables changes this mob's drops too.
                with(BuiltinDropTables) {
                    "mob.demon".weighted(2f)

                    "mob.gems".weighted(5f)
                }
            }
        }
    }

    companion object {
        /**
         * One instance keyed "greater_demon", reused by setup when it builds the variant and the
         * drop tables.
         */
        val drops = BasicDrops("greater_demon")
    }
}
