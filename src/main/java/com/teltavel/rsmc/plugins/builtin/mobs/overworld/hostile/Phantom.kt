/*
 * Registers a hostile mob plugin whose setup adds the monster through addMonsterWithTask,
 * configures that entity's variant with skill levels, equipment defence bonuses and drop hooks,
 * and then fills the drop tables. The companion `drops` object is the link between these steps:
 * the variant block attaches it via basicDrops, and the later drops block populates its primary
 * and secondary tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.drops as dropOf
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Phantom : BuiltinPlugin {

    companion object {
        /**
         * Held in the companion so one BasicDrops instance, keyed "phantom", is shared by the
         * variant block and the drops block in setup.
         */
        val drops = BasicDrops("phantom")
    }

    override fun setup() {
        addMonsterWithTask(
            "Phantoms",
            PhantomSetupClosure(Items.f_42714_),
            PhantomSetupClosure2,
            15,
            null,
            0.25
        )

        MobVariants builtin {
            EntityType.f_20509_ {
                skills {
                    Skills.CONSTITUTION += 22
                    Skills.ATTACK += 22
                    Skills.STRENGTH += 15
                    Skills.DEFENCE += 22
                }
                bonuses {
                    // All four defence types get the same +5; no attack bonuses are set here.
                    EquipmentStats.stab.defence += 5
                    EquipmentStats.slash.defence += 5
                    EquipmentStats.crush.defence += 5
                    EquipmentStats.ranged.defence += 5
                }

                basicDrops(drops)
                talisman()
                "clue.easy".drop()
            }
        }

        drops {
            set(
                drops.primary, listOf(
                    ItemLibrary.ectoplasm.get().dropOf(),
                    Items.f_42714_.dropOf()
                )
            )

            // Secondary weights sum to 130; if entries are picked in proportion to weight, grimy
            // herbs (34) come up 34 times in 130 and bronze darts (26) 26 times in 130.
            drops.secondary {
                ItemLibrary.Metal.iron.mace.weighted(2f)
                ItemLibrary.Metal.iron.dagger.weighted(2f)
                ItemLibrary.Metal.iron.shield.weighted(1f)
                ItemLibrary.Metal.bronze.dart.dropOf(1, 3).weighted(26f)
                ItemLibrary.Rune.air.rune.dropOf(3).weighted(3f)
                ItemLibrary.Rune.cosmic.rune.dropOf(2).weighted(3f)
                ItemLibrary.Rune.chaos.rune.dropOf(3).weighted(2f)
                ItemLibrary.Rune.fire.rune.dropOf(7).weighted(1f)
                // Chaos runes have two separate entries, 3 at weight 2 and 7 at weight 1.
                ItemLibrary.Rune.chaos.rune.dropOf(7).weighted(1f)
                ItemLibrary.runeEssence.get().dropOf(13).weighted(22f)
                ItemLibrary.Ore.iron.getSpirits(7).weighted(1f)
                ItemLibrary.Crop.limpwurt.harvest.weighted(1f)
                ItemLibrary.Crop.snapegrass.harvest.weighted(1f)
                // Coins likewise have three entries, for 13, 26 and 35, with weights 10, 8 and 8.
                ItemLibrary.coin.dropOf(13).weighted(10f)
                ItemLibrary.coin.dropOf(26).weighted(8f)
                ItemLibrary.coin.dropOf(35).weighted(8f)
                ItemLibrary.Fruit.cherry.harvest.weighted(1f)
                "mob.grimyHerbs".weighted(34f)
                "mob.gems".weighted(2f)
                "mob.undead".weighted(1f)
            }
        }

    }
}
