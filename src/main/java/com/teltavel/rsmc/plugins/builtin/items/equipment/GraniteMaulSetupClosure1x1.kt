/*
 * Defines the granite maul through ItemLibrary.graniteMaul on an
 * EquipmentDetails.CombatTypeBuilder rather than on EquipmentDetails. This closure takes no
 * settings map and passes no combatType.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.ResetCooldown
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal object GraniteMaulSetupClosure1x1 : ((EquipmentDetails.CombatTypeBuilder) -> Unit) {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            // WeaponDetails uses GRANITE_MAUL timing with multiattack set to true. The special
            // costs 50.0 energy, has ResetCooldown as its only stance, and adds no stat modifiers.
            ItemLibrary.graniteMaul(
                weaponDetails = WeaponDetails(
                    times = AttackTimes.GRANITE_MAUL,
                    multiattack = true,
                    special = SpecialAttack(
                        energyRequired = 50.0,
                        stances = listOf(ResetCooldown()),
                    )
                ),
                category = "guide.category.misc"
            ) {
                // Attack and Strength both get 50.
                skills {
                    Skills.ATTACK += 50
                    Skills.STRENGTH += 50
                }

                // Crush accuracy gets 81 and melee power gets 79.
                stats {
                    EquipmentStats.crush.accuracy += 81
                    EquipmentStats.powerMelee += 79
                }
            }
        }
    }

}
