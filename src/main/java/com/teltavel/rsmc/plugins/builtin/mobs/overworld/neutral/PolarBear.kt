/*
 * Registers builtin combat data for EntityType.f_20514_ and fills its "polar_bear" drop tables.
 * Inside the variant block it adds to four skills, sets slash melee, attaches the shared
 * BasicDrops and adds a "clue.medium" drop.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.entity.EntityType

class PolarBear : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            EntityType.f_20514_ {
                with(Skills) {
                    skills {
                        CONSTITUTION += 27
                        ATTACK += 17
                        STRENGTH += 18
                        DEFENCE += 15
                    }
                }

                meleeType = MeleeType.SLASH
                // Passes the companion's BasicDrops, so the variant uses the same object whose
                // primary table is filled further down in setup.
                basicDrops(drops)
                drop("clue.medium")
            }
        }

        drops { tables ->
            tables[primary] = listOf(
                (ItemLibrary.mediumBones.get() as ItemRemains).getItem(
                    15.0,
                    EntityType.f_20514_,
                    Colors.Leather.polar
                ).drops(),
                ItemLibrary.kebbit.raw.drops(),
                ItemLibrary.Leather.polar.hide.drops()
            )
        }
    }

    companion object {
        /**
         * Kept in the companion so one instance is shared by both blocks in setup.
         */
        val drops = BasicDrops("polar_bear")
    }
}
