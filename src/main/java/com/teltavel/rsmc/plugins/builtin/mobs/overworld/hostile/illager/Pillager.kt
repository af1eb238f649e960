/*
 * Builds a mob variant for EntityType.f_20513_ with skill levels, a ranged power bonus, a strung
 * steel crossbow and steel bolts, using ranged combat. It then fills the drop tables of the same
 * companion BasicDrops holder that the variant links to through basicDrops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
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
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class Pillager : BuiltinPlugin {
    companion object {
        /**
         * Shared by the variant's basicDrops call and the drops block in setup, so both refer to
         * one set of tables.
         */
        val drops = BasicDrops("pillager")
    }

    override fun setup() {
        MobVariants.builtin {
            EntityType.f_20513_ {
                with(Skills) {
                    skills {
                        CONSTITUTION += 50
                        RANGED += 40
                        DEFENCE += 40
                    }
                }

                bonuses {
                    EquipmentStats.powerRanged += 20
                }

                // Inside this scope, crossbow and bolt resolve to steel items.
                with(ItemLibrary.Metal.steel) {
                    hands {
                        InteractionHand.MAIN_HAND += crossbow.strung.stack
                    }

                    equipment {
                        RSMCEquipmentSlot.AMMO += bolt.stack
                    }
                }

                // Matches the ranged skill and ranged power bonus set above.
                uses(CombatTypes.ranged)

                basicDrops(drops)
            }
        }

        drops { tables ->
            tables.set(primary, "mob.bones")
            tables(secondary) {
                // Secondary weights sum to 512 (342 + 100 + 70), so this entry holds 342/512 of
                // the total weight.
                weighted("mob.illager", 342f)
                with(ItemLibrary.Metal) {
                    with(bronze) {
                        // Listing the strung crossbow with bolt.drops(4, 8) makes them one
                        // weighted entry.
                        weighted(listOf(
                            crossbow.strung.drops(),
                            bolt.drops(4, 8)
                        ), 100f)
                    }
                    // The same iron pair carries a lower weight of 70.
                    with(iron) {
                        weighted(listOf(
                            crossbow.strung.drops(),
                            bolt.drops(4, 8)
                        ), 70f)
                    }
                }
            }
        }
    }
}
