package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat

/**
 * A weapon's special attack: the energy it spends, the roll modifiers of the special hit, and its scripts.
 * Callers use either name of each parameter.
 */
class SpecialAttack(
    requiredCharge: Double = 0.0,
    modifiers: Map<EquipmentStat, Modifier> = emptyMap(),
    scripts: List<SpecialAttackScript> = emptyList(),
    energyRequired: Double = requiredCharge,
    stats: Map<EquipmentStat, Modifier> = modifiers,
    stances: List<SpecialAttackScript> = scripts,
) : CombatObserver {
    val requiredCharge: Double = energyRequired
    val modifiers: Map<EquipmentStat, Modifier> = stats
    val scripts: List<SpecialAttackScript> = stances

    override fun onAttack(event: AttackEvent.OnAttack) {
        scripts.forEach { it.onAttack(event) }
    }

    override fun onRollSelf(event: RollEvent.Self) {
        modifiers[event.stat]?.let { event.scale += it }
    }
}
