/*
 * Registers the abyssal walker as a built-in mob variant when set up, in the same two steps as the
 * leech. It builds the variant with skills, bonuses and drops and stores it under the entity
 * type's id path, then fills the shared drops table.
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

class AbyssalWalker : BuiltinPlugin {

    companion object {
        val drops = BasicDrops("abyssal_walker")
    }

    override fun setup() {
        MobVariants.builtin {
            val type = EntityLibrary.abyssalWalker.entityType

            // No meleeType is set here, unlike the leech, so the builder keeps whatever value it
            // already holds.
            val variant = MobVariants.Builder().also {
                it.skills {
                    Skills.CONSTITUTION += 95
                    Skills.ATTACK += 5
                    Skills.STRENGTH += 100
                    Skills.DEFENCE += 95
                }

                it.bonuses {
                    with(EquipmentStats) {
                        stab.defence += 75
                        slash.defence += 75
                        crush.defence += 10
                        magic.defence += 75
                        ranged.defence += 75
                        powerMelee += 10
                    }

                    Skills.ATTACK += 5
                }

                it.basicDrops(drops)
                it.drop("clue.medium")
            }.getVariant(type.id.path, listOf(type.get()))

            // The map key matches the name passed to getVariant, since both come from the entity
            // type's id path.
            this[type.id.path] = variant
        }

        drops {
            // The primary drop is small ashes for this entity type; the walker passes 25.0 here
            // where the leech passes 4.0.
            this[primary] = ItemLibrary.smallAshes.get().getItem(25.0, EntityLibrary.abyssalWalker.entityType.get())
            this[secondary] = "mob.abyssal"
        }
    }

}
