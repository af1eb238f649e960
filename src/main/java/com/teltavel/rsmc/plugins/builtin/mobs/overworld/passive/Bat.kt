/*
 * Registers the bat mob variant with added skill levels, equipment defence bonuses, basic drops
 * and an extra clue drop. It then sets the primary drop table to a remains item. Skills, bonuses
 * and drops are all applied to one builder before getVariant produces the stored variant. The
 * companion BasicDrops object ties the variant to the table filled in the drops block.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.entity.EntityType
import java.awt.Color

class Bat : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            // Bat
            val entityType = EntityType.f_20549_
            val variant = MobVariants.Builder()

            variant.skills {
                Skills.CONSTITUTION += 8
                Skills.ATTACK += 5
                Skills.STRENGTH += 5
                Skills.DEFENCE += 5
            }

            // Crush defence is the highest of these bonuses, and no ranged defence is added.
            variant.bonuses {
                EquipmentStats.stab.defence += 2
                EquipmentStats.slash.defence += 2
                EquipmentStats.crush.defence += 5
                EquipmentStats.magic.defence += 2
            }

            variant.basicDrops(drops)

            // Adds a drop referenced by a string id, on top of the basic drops linked above.
            variant.drop("clue.easy")

            // Variant is keyed by the registry path of the entity type
            this[entityType.registryName!!.m_135815_()] = variant.getVariant(
                entityType.registryName!!.m_135815_(),
                listOf(entityType)
            )
        }

        // The cast to ItemRemains on the next line throws ClassCastException if smallBones yields
        // any other type.
        drops { tables ->
            val remains = ItemLibrary.smallBones.get() as ItemRemains
            // Color(225, 225, 200).rgb packs to 0xFFE1E1C8 with opaque alpha; it is passed along
            // with 5.25 and the same entity type as the variant.
            tables[primary] = remains.getItem(5.25, EntityType.f_20549_, Color(225, 225, 200).rgb)
        }
    }

    companion object {
        val drops = BasicDrops("bat")
    }
}
