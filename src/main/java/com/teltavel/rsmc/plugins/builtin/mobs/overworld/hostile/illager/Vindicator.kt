/*
 * Registers a built-in variant for the vanilla vindicator with its skill levels, melee power
 * bonus, a steel sword and shield, slash-type melee and a shared drop definition. It then fills
 * that drop definition with a bones primary drop and a weighted secondary table.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class Vindicator : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            val type = EntityType.VINDICATOR
            val variant = MobVariants.Builder().apply {
                skills {
                    Skills.CONSTITUTION += 50
                    Skills.ATTACK += 40
                    Skills.STRENGTH += 40
                    Skills.DEFENCE += 40
                }
                bonuses {
                    EquipmentStats.powerMelee += 20
                }
                hands {
                    val obj = ItemLibrary.Metal.steel

                    // Both hands draw from the same steel tier, so changing obj swaps sword and
                    // shield together.
                    InteractionHand.MAIN_HAND += obj.sword.stack
                    InteractionHand.OFF_HAND += obj.shield.stack
                }
                meleeType = MeleeType.SLASH
                uses(CombatTypes.melee)

                basicDrops(drops)
            }

            // The variant key is the entity's registry path, and the !! throws if the type has no
            // registry name.
            val name = type.registryName!!.path
            set(name, variant.getVariant(name, listOf(type)))
        }

        // The receiver is aliased as basic so its primary and secondary keys can sit beside the
        // dropTables parameter.
        drops { dropTables -> val basic = this
            dropTables[basic.primary] = "mob.bones"

            dropTables(basic.secondary) {
                // The three weights sum to 512, of which 342 go to this entry.
                weighted("mob.illager", 342f)
                weighted(ItemLibrary.Metal.bronze.warhammer, 100f)
                weighted(ItemLibrary.Metal.iron.warhammer, 70f)
            }
        }
    }

    companion object {

        /**
         * Both the variant builder and the drop table setup use this one object.
         */
        val drops = BasicDrops("vindicator")
    }
}
