/*
 * Registers one mob's data into three builtin registries when setup runs. These are a "pigs"
 * slayer task that accepts any variant of six entity types, a variant for one of those types, and
 * that variant's primary drop table. The companion BasicDrops instance links the last two: the
 * variant's basicDrops call and the DropTables entry both use it, so the table filled here is the
 * one keyed by the variant's drops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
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

class Pig : BuiltinPlugin {
    override fun setup() {
        SlayerTasks.builtin {
            set("pigs", SlayerTask.anyVariant(
                "Pigs",
                Items.f_42485_.getStack(),
                listOf(
                    EntityType.f_20510_,
                    EntityType.f_20511_,
                    EntityType.f_20512_,
                    EntityType.f_20531_,
                    EntityType.f_20456_,
                    EntityType.f_20500_
                )
            ))
        }
        MobVariants.builtin {
            // This one type is the variant's registry key source and its only matched entity, and
            // it is also passed to the bones drop below.
            val type = EntityType.f_20510_
            val builder = MobVariants.Builder()
            with(builder) {
                with(Skills) {
                    skills {
                        CONSTITUTION += 5
                    }
                    // Bonus adjustments are kept apart from the skill levels above, and negative
                    // amounts here lower them.
                    bonuses {
                        ATTACK += -15
                        STRENGTH += -15
                        DEFENCE += -21
                    }
                }
                // This takes the same companion instance whose primary key is assigned in the
                // DropTables block, so both sides agree on the table name.
                basicDrops(drops)
                drop("clue.beginner")
            }
            // Variant is keyed by the entity's registry path
            val name = type.registryName!!.m_135815_()
            set(name, builder.getVariant(name, listOf(type)))
        }
        DropTables.builtin {
            // This assignment replaces whatever list is already stored under this key with these
            // two drops.
            this[drops.primary] = listOf(
                ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20510_).drops(),
                Items.f_42485_.drops()
            )
        }
    }

    /**
     * This only delegates to the supertype and adds no properties of its own.
     */
    override fun bindSharedProperties(properties: MutableMap<String, Any>) {
        super.bindSharedProperties(properties)
    }

    companion object {
        /**
         * This is created once per class and shared by every setup call.
         */
        val drops = BasicDrops("pig")
    }
}
