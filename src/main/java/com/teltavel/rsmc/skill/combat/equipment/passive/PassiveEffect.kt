package com.teltavel.rsmc.skill.combat.equipment.passive

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat

/**
 * The effect of wearing an item: roll modifiers for the wearer ([stats]) and for the opponent ([otherStats]),
 * and [effects] that observe the wearer's fights.
 */
class PassiveEffect(
    val stats: Map<EquipmentStat, Modifier> = emptyMap(),
    val otherStats: Map<EquipmentStat, Modifier> = emptyMap(),
    val effects: List<PassiveEffectScript> = emptyList(),
) : CollectionCombatObserver<CombatEvent, PassiveEffectScript> {

    override fun isActive(event: CombatEvent) = effects.all { it.isActive(event) }

    override fun getObservers(event: CombatEvent) = effects

    override fun onRollSelf(event: RollEvent.Self) {
        stats[event.stat]?.let { event.scale += it }
        super.onRollSelf(event)
    }

    override fun onRollOther(event: RollEvent.Other) {
        otherStats[event.stat]?.let { event.scale += it }
        super.onRollOther(event)
    }
}
