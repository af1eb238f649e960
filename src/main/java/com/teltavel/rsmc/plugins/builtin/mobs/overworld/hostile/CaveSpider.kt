/*
 * Sets up a hostile spider mob. setup first registers the monster and its task closures, then
 * describes the entity variant's skills, defence bonuses, melee style, drops and poison script.
 * Last, it fills the primary and secondary slots of the companion's drop table. That one table
 * object is used both by the variant's basicDrops call and by the drops block at the end.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.Poisonous
import com.teltavel.rsmc.plugins.builtin.mobs.talisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class CaveSpider: BuiltinPlugin {
    override fun setup() {
        // The item picked here is handed to the first setup closure.
        val drop = Items.f_42591_
        addMonsterWithTask("Cave Spiders", CaveSpiderSetupClosure(drop), CaveSpiderSetupClosure2, 7)
        MobVariants.builtin {
            EntityType.f_20554_ {
                skills {
                    // Each line uses += on a skill, which adds to the level the builder already
                    // holds.
                    Skills.CONSTITUTION += 5
                    Skills.ATTACK += 6
                    Skills.STRENGTH += 5
                    Skills.DEFENCE += 6
                }
                bonuses {
                    EquipmentStats.stab.defence += 10
                    EquipmentStats.slash.defence += 10
                    EquipmentStats.crush.defence += 5
                    EquipmentStats.magic.defence += 5
                    EquipmentStats.ranged.defence += 10
                }
                meleeType = MeleeType.STAB
                basicDrops(drops)
                talisman()
                drop("clue.easy")
                scripts {
                    "poisonous" += Poisonous(0.25, 10.0, 1.0, 200)
                }
            }
        }
        drops {
            // Primary drops point at Spider's primary table, so changes there also reach this mob.
            it[primary] = Spider.drops.primary
            it(secondary) {
                // The secondary weights add up to 52. Grimy herbs at 23 therefore take the largest
                // share, and each weight-1 entry the smallest.
                weighted(ItemLibrary.Rune.water.rune.drops(8), 5f)
                weighted(ItemLibrary.Rune.nature.rune.drops(1), 5f)
                weighted(ItemLibrary.Rune.earth.rune.drops(6), 2f)
                weighted(ItemLibrary.Rune.nature.rune.drops(2), 1f)
                weighted(ItemLibrary.Crop.limpwurt.harvest, 1f)
                weighted(ItemLibrary.Crop.snapegrass.harvest, 1f)
                weighted(ItemLibrary.coin.drops(3), 8f)
                weighted(ItemLibrary.coin.drops(8), 3f)
                weighted(ItemLibrary.tinderbox.get(), 3f)
                weighted("mob.grimyHerbs", 23f)
            }
        }
    }


    companion object {
        /**
         * Created once per class load and keyed by a fixed name.
         */
        val drops = BasicDrops("cave_spider")
    }
}
