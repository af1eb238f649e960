package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat

public fun EquipmentStat?.boost(amount: Double): Map<EquipmentStat, Modifier> = listOf(this).boost(amount)

public fun List<EquipmentStat?>.boost(amount: Double): Map<EquipmentStat, Modifier> = this
    .filterNotNull()
    .associateWith { Modifier("prayer", amount) }
