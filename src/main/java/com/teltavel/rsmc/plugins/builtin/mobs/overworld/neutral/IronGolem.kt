/*
 * Builds and registers an iron golem mob variant during setup, then fills the drop tables that
 * variant points at. The companion's BasicDrops is the shared link: basicDrops hands it to the
 * builder, and the later drops.invoke block fills its primary and secondary tables. The variant
 * also carries four skill bonuses and an extra clue drop.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType

/**
 * Iron Golem - always drops 5 iron bars; chance for bronze, iron and steel bars,
 * an iron block or coins.
 */
class IronGolem : BuiltinPlugin {
    companion object {
        /**
         * Created once for the class, so the builder and the table block below both work on this
         * one object.
         */
        val drops = BasicDrops("iron_golem")
    }

    override fun setup() {
        MobVariants.builtin {
            val type = EntityType.f_20460_
            val builder = MobVariants.Builder().apply {
                with(Skills) {
                    skills {
                        plusAssign(CONSTITUTION, 25)
                        plusAssign(ATTACK, 20)
                        plusAssign(STRENGTH, 20)
                        plusAssign(DEFENCE, 20)
                    }
                }
                basicDrops(IronGolem.drops)
                drop("clue.easy")
            }
            // The variant is registered under the entity's registry path
            val name = type.registryName!!.m_135815_()
            set(name, builder.getVariant(name, listOf(type)))
        }
        drops.invoke {
            set(primary, ItemLibrary.Metal.iron.bar.drops(5))
            // Weights sum to 71, so coins take 40 of 71 and the iron block 1 of 71.
            this(secondary) {
                with(ItemLibrary.Metal) {
                    weighted(bronze.bar, 20.0f)
                    weighted(iron.bar, 8.0f)
                    weighted(steel.bar, 2.0f)
                    weighted(iron.storageBlock, 1.0f)
                }
                weighted(ItemLibrary.coin.drops(50, 100), 40.0f)
            }
        }
    }
}
