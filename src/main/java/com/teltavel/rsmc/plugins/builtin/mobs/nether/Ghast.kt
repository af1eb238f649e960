/*
 * Registers the ghast as a builtin monster in three steps: adding it with a slayer-task entry,
 * configuring the vanilla ghast entity's stats and drops, then filling the primary and secondary
 * drop tables. The companion's BasicDrops object is shared, so the variant block and other code
 * can reach the same drop set through Ghast.drops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Ghast : BuiltinPlugin {

    override fun setup() {
        // The tear passed here is the same vanilla item later listed among the primary drops.
        addMonsterWithTask("Ghasts", GhastSetupClosure(Items.GHAST_TEAR), GhastSetupClosure2, 60, listOf(Combat(85)))

        // Skill levels, defence bonuses, combat type and drops all attach to the vanilla ghast
        // entity type inside this one builder.
        MobVariants.builtin {
            EntityType.GHAST {
                with(Skills) {
                    skills {
                        CONSTITUTION += 90
                        MAGIC += 105
                        DEFENCE += 90
                    }
                }
                with(EquipmentStats) {
                    bonuses {
                        stab.defence += 20
                        slash.defence += 20
                        crush.defence += 20
                        ranged.defence += 15
                    }
                }
                uses(CombatTypes.magic)
                // Reads the companion's shared drop object rather than building a new one.
                basicDrops(Ghast.drops)
                drop("clue.hard")
            }
        }

        drops {
            it[primary] = listOf(ItemLibrary.ectoplasm.get().drops(), Items.GHAST_TEAR.drops())

            // Secondary weights sum to 128, so grimy herbs carry 77 of 128 and the steel hatchet 3
            // of 128.
            it.invoke(secondary) {
                with(ItemLibrary.Metal) {
                    weighted(steel.hatchet, 3f)
                    weighted(mithril.shield, 1f)
                    weighted(adamant.legsTable, 1f)
                    weighted(rune.fullHelmet, 1f)
                }
                with(ItemLibrary) {
                    weighted(elementalStaff.get().getItem(ItemLibrary.Wood.maple, ItemLibrary.Rune.fire), 1f)
                    weighted(coin.drops(460), 1f)
                }
                // These string keys name drop sets defined elsewhere under the "mob." prefix.
                weighted("mob.grimyHerbs", 77f)
                weighted("mob.herbSeeds", 19f)
                weighted("mob.cropSeeds", 9f)
                weighted("mob.bushSeeds", 8f)
                weighted("mob.gems", 5f)
                weighted("mob.rare", 1f)
                weighted(ItemLibrary.seedicide.get().drops(unique = true), 1f)
            }
        }
    }

    companion object {
        /**
         * Created once per class load under the key "ghast" and shared by every reference to
         * Ghast.drops.
         */
        val drops = BasicDrops("ghast")
    }
}
