/*
 * A function object that, when run with a combat-type builder, registers one godsword special per
 * god into details: Warstrike for bandos, HealingBlade for saradomin, IceCleave for zamorak and
 * BloodSacrifice for zaros. Each call runs inside with(stats).
 */
package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.BloodSacrifice
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.HealingBlade
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.IceCleave
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.Warstrike

internal class GodSwordStatsSetupClosure1x1(
    private val stats: GodSwordStats,
    private val details: EquipmentDetails
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(stats) {
            // Each call builds a new script instance, so the four godswords share no script state.
            details.godsword(ItemLibrary.God.bandos, Warstrike(0.1))
            details.godsword(ItemLibrary.God.saradomin, HealingBlade(0.5, 100.0, 0.25, 50.0))
            details.godsword(ItemLibrary.God.zamorak, IceCleave(400))
            details.godsword(ItemLibrary.God.zaros, BloodSacrifice(50.0, 200f))
        }
    }
}
