/*
 * Registers the snow golem mob variant and then fills its drop tables. The variant gets added
 * skill levels and is linked to the shared companion BasicDrops object. The drops block later
 * fills that same object with a fixed primary table and a weighted secondary table.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.item.Items

class SnowGolem : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            // Snow golem
            val entityType = EntityType.f_20528_
            val variant = MobVariants.Builder()

            // Each += adds to the builder's level for that skill; no attack, strength or magic
            // levels are added.
            variant.skills {
                Skills.CONSTITUTION += 4
                Skills.RANGED += 10
                Skills.DEFENCE += 3
            }

            // Links the variant to the companion drops object, the same one filled by the drops
            // block below.
            variant.basicDrops(drops)

            // Variant is keyed by the registry path of the entity type
            this[entityType.registryName!!.m_135815_()] = variant.getVariant(
                entityType.registryName!!.m_135815_(),
                listOf(entityType)
            )
        }

        drops { tables ->
            // Snowballs
            tables[primary] = Items.f_42452_.drops(1, 10)
            // Unlike the primary table's single entry, the secondary table holds three weighted
            // entries, and its snowball entry ranges 1 to 5 rather than 1 to 10.
            tables(secondary) {
                // Pumpkin, snow block, snowballs
                Blocks.f_50133_.weighted(19F)
                Blocks.f_50127_.weighted(1F)
                Items.f_42452_.drops(1, 5).weighted(5F)
            }
        }
    }

    companion object {
        val drops = BasicDrops("snow_golem")
    }
}
