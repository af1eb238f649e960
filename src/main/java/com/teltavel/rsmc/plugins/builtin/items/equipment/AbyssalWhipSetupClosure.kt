/*
 * Defines the abyssal whip by calling ItemLibrary.abyssalWhip with the EquipmentDetails as
 * receiver, passing melee combat, whip attack timing and a special attack. A trailing block then
 * sets skill values and stat bonuses. The map argument is not read.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.EnergyDrain
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal object AbyssalWhipSetupClosure : ((EquipmentDetails, Map<String, Any>) -> Unit) {
    override fun invoke(builtin: EquipmentDetails, it: Map<String, Any>) {
        // with(builtin) lets the ItemLibrary call and the nested skills and stats blocks resolve
        // against this EquipmentDetails instance.
        with(builtin) {
            // The special costs 50.0 energy, adds a 0.25 "gear" modifier to slash accuracy, and
            // has EnergyDrain(25.0, 20.0) as its only stance.
            ItemLibrary.abyssalWhip(
                combatType = CombatTypes.melee,
                weaponDetails = WeaponDetails(
                    times = AttackTimes.WHIP,
                    special = SpecialAttack(
                        energyRequired = 50.0,
                        stats = mapOf(
                            EquipmentStats.slash.accuracy to Modifier("gear", 0.25),
                        ),
                        stances = listOf(EnergyDrain(25.0, 20.0)),
                    )
                ),
                category = "guide.category.misc"
            ) {
                // Attack gets 70 through +=.
                skills {
                    Skills.ATTACK += 70
                }

                // Slash accuracy and melee power both get 82.
                stats {
                    EquipmentStats.slash.accuracy += 82
                    EquipmentStats.powerMelee += 82
                }
            }
        }
    }
}
