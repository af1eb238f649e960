/*
 * Registers a hostile monster as a built-in plugin. setup adds it to the monster and task
 * listings, defines its combat stats as a mob variant, and fills its drop table. The companion's
 * BasicDrops object is shared: the variant links it through basicDrops, and the drops block fills
 * its primary and secondary lists.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

@Suppress("unused")
class Creeper : BuiltinPlugin {

    companion object {
        /**
         * This single instance, keyed "creeper", is used by both the variant and the drops block
         * below.
         */
        val drops = BasicDrops("creeper")
    }

    override fun setup() {
        // Passes the listing name, two setup closures, 10, a Combat(10) task entry and a 0.25
        // spawn chance.
        addMonsterWithTask(
            "Creepers",
            CreeperSetupClosure(Items.f_42403_),
            CreeperSetupClosure2,
            10,
            listOf(Combat(10)),
            spawnChance = 0.25
        )

        MobVariants.builtin {
            val type = EntityType.f_20558_
            // The variant is keyed by the entity type's registry path, and the !! throws if the
            // type has no registry name.
            val name = type.registryName!!.m_135815_()
            set(name, MobVariants.Builder().apply {
                skills {
                    plusAssign(Skills.CONSTITUTION, 22)
                    plusAssign(Skills.ATTACK, 22)
                    plusAssign(Skills.STRENGTH, 18)
                    plusAssign(Skills.DEFENCE, 18)
                }
                bonuses {
                    plusAssign(EquipmentStats.stab.defence, 10)
                    plusAssign(EquipmentStats.slash.defence, 10)
                    plusAssign(EquipmentStats.crush.defence, 5)
                    plusAssign(EquipmentStats.magic.defence, 5)
                    plusAssign(EquipmentStats.ranged.defence, 10)
                }
                meleeType = MeleeType.STAB
                // Links the shared drop table into the variant. The two drop calls add further
                // entries by string key, the talisman one with an argument of 2.
                basicDrops(drops)
                drop("mob.talisman", 2)
                drop("clue.easy")
            }.getVariant(name, listOf(type)))
        }

        drops {
            set(primary, listOf(
                (ItemLibrary.smallAshes.get() as ItemRemains).getItem(4.0, EntityType.f_20558_, Colors.yellow.light).drops(),
                Items.f_42403_.drops()
            ))
            // The secondary weights sum to 127. If one entry is picked in proportion to its
            // weight, the vial of water at 17 comes up about 17 times in 127.
            secondary {
                weighted(ItemLibrary.Metal.bronze.boots, 1f)
                weighted(ItemLibrary.Rune.nature.rune.drops(3, 4), 6f)
                weighted(ItemLibrary.Rune.fire.rune.drops(12), 5f)
                weighted(ItemLibrary.Rune.earth.rune.drops(9), 2f)
                weighted(ItemLibrary.coin.drops(3, 29), 12f)
                weighted(ItemLibrary.vialOfWater.get(), 17f)
                weighted(ItemLibrary.Fruit.cherry.harvest, 6f)
                weighted(Items.f_42591_, 6f)
                weighted(ItemLibrary.Berry.whiteberry.harvest, 6f)
                weighted(ItemLibrary.Berry.redberry.harvest, 6f)
                weighted(ItemLibrary.Crop.limpwurt.harvest, 6f)
                weighted(ItemLibrary.Crop.snapegrass.harvest, 6f)
                // These three entries are given by string key rather than by item.
                weighted("mob.cropSeeds", 25f)
                weighted("mob.grimyHerbs", 22f)
                weighted("mob.gems", 1f)
            }
        }
    }
}
