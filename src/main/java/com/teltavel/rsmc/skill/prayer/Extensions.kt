/*
 * Maps each non-null equipment stat to a Modifier tagged "prayer" that carries the given amount.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat

public fun boost(stat: EquipmentStat?, amount: Double): Map<EquipmentStat, Modifier> = boost(listOf(stat), amount)

/**
 * Nulls are skipped, and a stat listed twice collapses to one key.
 */
public fun boost(stats: List<EquipmentStat?>, amount: Double): Map<EquipmentStat, Modifier> = stats
    .filterNotNull()
    .associateWith { Modifier("prayer", amount) }
