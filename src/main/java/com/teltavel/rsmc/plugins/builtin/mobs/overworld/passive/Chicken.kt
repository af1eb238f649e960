/*
 * Sets up a plugin whose setup registers three things: a slayer task keyed "chickens", one mob
 * variant with adjusted skills and a beginner clue drop, and the primary entries of the
 * companion's "chicken" BasicDrops table. basicDrops links the variant builder to that same table,
 * so both steps work on one shared instance.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Chicken : BuiltinPlugin {

    override fun setup() {
        SlayerTasks.builtin {
            set("chickens", SlayerTask.anyVariant("Chickens", Items.f_42402_.stack, listOf(EntityType.f_20555_)))
        }

        MobVariants.builtin {
            val v = MobVariants.Builder().apply {
                skills {
                    // Each skill takes a signed offset through +=; three of the four here are
                    // negative.
                    Skills.CONSTITUTION += 2
                    Skills.ATTACK += -47
                    Skills.STRENGTH += -42
                    Skills.DEFENCE += -42
                }

                basicDrops(this, drops)
                drop("clue.beginner")
            }

            // The key is derived from the entity type's registry name, and !! throws if that name
            // is null; the same string becomes both the map key and the variant's identifier.
            val s = EntityType.f_20555_.registryName!!.m_135815_()
            set(s, v.getVariant(s, listOf(EntityType.f_20555_)))
        }

        drops {
            set(primary, listOf(
                ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20555_).drops(),
                Items.f_42402_.drops(5, 15),
                Items.f_42581_.drops()
            ))
        }
    }

    companion object {
        val drops = BasicDrops("chicken")
    }
}
