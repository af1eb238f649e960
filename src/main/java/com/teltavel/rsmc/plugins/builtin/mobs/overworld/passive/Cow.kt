/*
 * Sets up the Cow plugin in the same shape as Chicken: a slayer task, one mob variant with skill
 * offsets and a beginner clue drop, and primary drops on the companion's "cow" BasicDrops table.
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

class Cow : BuiltinPlugin {

    override fun setup() {
        // The task accepts two entity types, while the variant below is registered for only the
        // first of them.
        SlayerTasks.builtin {
            set("cows", SlayerTask.anyVariant("Cows", Items.f_42454_.stack, listOf(EntityType.f_20557_, EntityType.f_20504_)))
        }

        MobVariants.builtin {
            val v = MobVariants.Builder().apply {
                skills {
                    Skills.CONSTITUTION += 8
                    Skills.ATTACK += -15
                    Skills.STRENGTH += -15
                    Skills.DEFENCE += -21
                }

                basicDrops(this, drops)
                drop("clue.beginner")
            }

            // !! throws if the registry name is null; the derived string is both the map key and
            // the variant's identifier.
            val s = EntityType.f_20557_.registryName!!.m_135815_()
            set(s, v.getVariant(s, listOf(EntityType.f_20557_)))
        }

        // The primary list gets three entries: bones built for the same entity type, common
        // leather hide, and one vanilla item.
        drops {
            set(primary, listOf(
                ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20557_).drops(),
                ItemLibrary.Leather.common.hide.drops(),
                Items.f_42579_.drops()
            ))
        }
    }

    companion object {
        val drops = BasicDrops("cow")
    }
}
