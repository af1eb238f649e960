/*
 * Registers a slayer task, a mob variant and a primary drop table for EntityType.f_20520_ during
 * setup, each through the builtin scope of its registry. The variant's drop list and the primary
 * table both point at the companion's drops object, so its identifiers link them.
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

class Sheep : BuiltinPlugin {

    override fun setup() {
        // The task is stored under the key "sheep" and shows a stack of Items.f_41870_.
        SlayerTasks.builtin {
            set(
                "sheep",
                SlayerTask.anyVariant("Sheep", getStack(Items.f_41870_), listOf(EntityType.f_20520_))
            )
        }

        MobVariants.builtin {
            EntityType.f_20520_ {
                with(Skills) {
                    skills {
                        CONSTITUTION += 5
                    }

                    bonuses {
                        ATTACK += -15
                        STRENGTH += -15
                        DEFENCE += -21
                    }
                }

                // Adds the basic drops, then a separate beginner clue entry that is named only by
                // its string key.
                basicDrops(drops)
                drop("clue.beginner")
            }
        }

        // This fills drops.primary with three entries; the bones entry passes 4.5 and the entity
        // type to getItem.
        DropTables.builtin {
            set(
                drops.primary,
                listOf(
                    ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20520_).drops(),
                    Items.f_41870_.drops(),
                    Items.f_42658_.drops()
                )
            )
        }
    }

    companion object {
        /**
         * One shared instance, so the variant and the drop table use the same identifiers.
         */
        val drops = BasicDrops("sheep")
    }
}
