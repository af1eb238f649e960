/*
 * Registers the "Endermen" monster with its task data, then configures the mob variant for
 * EntityType.f_20566_ with stats and drops, and fills the shared drop table. The variant block and
 * the drops block both use the companion's `drops` object, so the variant's basic drops come from
 * the table filled at the end of `setup`.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.end

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Enderman : BuiltinPlugin {
    companion object {
        /**
         * Kept in the companion so both `basicDrops(drops)` and the `drops { }` block below refer
         * to the single table named "enderman".
         */
        val drops = BasicDrops("enderman")
    }
    
    override fun setup() {
        // Passed to EndermanSetupClosure; the primary list below uses the same Items.f_42584_
        // value directly.
        val enderPearl = Items.f_42584_

        addMonsterWithTask("Endermen", EndermanSetupClosure(enderPearl), EndermanSetupClosure2, 58, listOf(Combat(65)))

        MobVariants.builtin {
            EntityType.f_20566_ {
                with(Skills) {
                    skills {
                        CONSTITUTION += 55
                        ATTACK += 80
                        STRENGTH += 77
                        DEFENCE += 62
                    }
                }

                basicDrops(drops)

                talisman()

                drop("clue.hard")
            }
        }

        drops {
            // Each entry in the primary list is listed together, unlike the weighted secondary
            // pool.
            this[primary] = listOf(
                ItemLibrary.mediumBones.get().getItem(15.0, EntityType.f_20566_).drops(),
                Items.f_42584_.drops()
            )

            secondary {
                // Weights are relative and add up to 117.25, so coins of 44 (weight 28) lead and
                // blackMask (weight 0.25) is the rarest.
                weighted(ItemLibrary.blackMask.get().drops(random = true), 0.25f)
                weighted(ItemLibrary.Metal.mithril.hatchet, 3f)
                weighted(ItemLibrary.Metal.rune.dagger, 1f)
                weighted(ItemLibrary.Metal.adamant.fullHelmet, 1f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Rune.nature.rune.drops(6), 6f)
                weighted(ItemLibrary.Rune.nature.rune.drops(4), 5f)
                weighted(ItemLibrary.Rune.nature.rune.drops(3), 1f)
                weighted(ItemLibrary.coin.drops(44), 28f)
                weighted(ItemLibrary.coin.drops(132), 12f)
                weighted(ItemLibrary.coin.drops(440), 1f)
                weighted(ItemLibrary.Crop.limpwurt.harvest, 7f)
                // Entries may be string keys as well as items, and they take weights the same way.
                weighted("mob.grimyHerbs", 13f)
                weighted("mob.herbSeeds", 18f)
                weighted("mob.cropSeeds", 15f)
                weighted("mob.gems", 5f)
            }
        }
    }
}
