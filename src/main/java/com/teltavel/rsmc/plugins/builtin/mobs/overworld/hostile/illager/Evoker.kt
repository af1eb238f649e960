/*
 * Sets up a builtin mob variant for EntityType.f_20568_ and fills the drop table it uses. The
 * variant fights with magic, runs a random spell-selection script, gets fixed skill levels and a
 * magic power bonus, and holds a willow staff in its main hand. One shared BasicDrops instance
 * links the variant to the drop entries set up at the end of setup.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager

import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.RandomSpellSelect
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class Evoker: BuiltinPlugin {
    companion object {
        /**
         * The variant's basicDrops call and the drops block below both use this one companion
         * instance.
         */
        val drops = BasicDrops("evoker")
    }
    
    override fun setup() {
        MobVariants.builtin {
            EntityType.f_20568_ {
                uses(CombatTypes.magic)
                
                // fireStrike is listed twice, so a uniform pick over the list chooses it two times
                // in three.
                scripts {
                    "randomSpellSelect" += RandomSpellSelect(listOf("fireStrike", "weaken", "fireStrike"))
                }
                
                with(Skills) {
                    skills {
                        CONSTITUTION += 50
                        MAGIC += 40
                        DEFENCE += 40
                    }
                }
                
                bonuses {
                    EquipmentStats.powerMagic += 20
                }
                
                hands {
                    InteractionHand.MAIN_HAND += ItemLibrary.staff.get().getItem(ItemLibrary.Wood.willow)
                }
                
                basicDrops(drops)
            }
        }
        
        drops {
            this[primary] = "mob.bones"
            
            // The relative weights add up to 342 + 100 + 70 = 512, so the illager entry takes
            // about 67%, the common staff about 20% and the nested elemental table about 14%.
            secondary {
                "mob.illager".weighted(342f)
                
                with(ItemLibrary) {
                    staff.get().getItem(ItemLibrary.Wood.common).weighted(100f)
                    
                    // One oak elemental staff per elemental rune, all equally likely
                    dropTable {
                        // Each rune gets weight 1, so the 70 share is split evenly across every
                        // elemental rune.
                        with(elementalStaff.get()) {
                            ItemLibrary.Rune.elemental.forEach {
                                getItem(ItemLibrary.Wood.oak, it).weighted(1f)
                            }
                        }
                    }.weighted(70f)
                }
            }
        }
    }
}
