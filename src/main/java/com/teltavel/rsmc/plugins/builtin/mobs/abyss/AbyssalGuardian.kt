/*
 * On setup, registers a builtin mob variant for the abyssal guardian entity and fills its shared
 * drop table. The variant combines skill levels, equipment bonuses, the stab melee type, the basic
 * drops and a medium clue drop. It is stored under the string that m_135815_ returns for the
 * entity type's id. The drops object is passed to basicDrops while the variant is built. Its
 * primary and secondary entries are only set after that.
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

class AbyssalGuardian : BuiltinPlugin {
    companion object {
        /**
         * A single instance keyed "abyssal_guardian", shared by the variant builder and the drop
         * setup in setup().
         */
        val drops = BasicDrops("abyssal_guardian")
    }

    override fun setup() {
        MobVariants.builtin {
            val name = EntityLibrary.abyssalGuardian.entityType.id.m_135815_()
            val builder = MobVariants.Builder().apply {
                skills {
                    with(Skills) {
                        CONSTITUTION += 55
                        ATTACK += 30
                        STRENGTH += 90
                        DEFENCE += 30
                    }
                }
                bonuses {
                    Skills.ATTACK += 15
                    with(EquipmentStats) {
                        stab.defence += 70
                        slash.defence += 70
                        crush.defence += 70
                        magic.defence += 150
                        ranged.defence += 70
                        powerMelee += 5
                    }
                }
                meleeType = MeleeType.STAB

                basicDrops(drops)
                drop("clue.medium")
            }
            set(name, builder.getVariant(name, listOf(EntityLibrary.abyssalGuardian.entityType.get())))
        }
        // This runs after the variant has been registered, so entries added here land in the
        // instance it already holds.
        drops.invoke {
            set(primary, ItemLibrary.smallAshes.get().getItem(12.5, EntityLibrary.abyssalGuardian.entityType.get()))
            set(secondary, "mob.abyssal")
        }
    }
}
