package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

/**
 * Armour bonuses of tier [id] for wearers of [combatType]: defence against every hit stat grows with [id] at the rates of
 * the metal armour pieces, accuracy only for the hit stats of [combatType] (inferred).
 */
class StatHelper(private val id: Double, private val combatType: CombatType) {
    val fullHelmStats = stats(7.0, 4.0)
    val chestStats = stats(16.0, 14.0)
    val legsStats = stats(10.0, 7.0)
    val bootStats = stats(2.0, 2.0)
    val gloveStats = stats(2.0, 1.0)

    private fun stats(scale: Double, base: Double): Map<EquipmentStat, Int> = buildMap {
        EquipmentStats.hitStats.forEach { put(it.defence, (scale * id + base).toInt()) }
        combatType.hitStats.forEach { put(it.accuracy, (scale * id / 4).toInt()) }
    }
}
