/*
 * Registers the abyssal leech as a built-in mob variant when the plugin is set up, giving it skill
 * levels, equipment bonuses, a slash melee style and its drops. setup first builds the variant
 * inside MobVariants.builtin and stores it under the entity type's id path. It then fills the
 * shared drops table with its primary and secondary entries.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.abyss

import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType

class AbyssalLeech : BuiltinPlugin {

    companion object {
        /**
         * This sits in the companion object, so the BasicDrops object handed to basicDrops in the
         * builder is the same one that setup fills in later.
         */
        val drops = BasicDrops("abyssal_leech")
    }

    override fun setup() {
        MobVariants.builtin {
            val type = EntityLibrary.abyssalLeech.entityType

            val variant = MobVariants.Builder().also {
                it.skills {
                    Skills.CONSTITUTION += 10
                    Skills.ATTACK += 95
                    Skills.STRENGTH += 5
                    Skills.DEFENCE += 25
                }

                it.bonuses {
                    with(EquipmentStats) {
                        stab.defence += 50
                        slash.defence += 50
                        crush.defence += 100
                        magic.defence += 50
                        ranged.defence += 10
                        powerMelee += 10
                    }

                    // This ATTACK entry belongs to the bonuses block and is separate from the
                    // ATTACK skill level set above.
                    Skills.ATTACK += 100
                }

                it.meleeType = MeleeType.SLASH

                it.basicDrops(drops)
                it.drop("clue.medium")
            }.getVariant(type.id.path, listOf(type.get()))

            this[type.id.path] = variant
        }

        drops {
            this[primary] = ItemLibrary.smallAshes.get().getItem(4.0, EntityLibrary.abyssalLeech.entityType.get())
            this[secondary] = "mob.abyssal"
        }
    }

}
