package com.teltavel.rsmc.skill.combat.equipment.bonus

/**
 * The pair of stats a hit is rolled with: the attacker's [accuracy] against the defender's [defence].
 */
class HitStat(val name: String, val accuracy: EquipmentStat, val defence: EquipmentStat)
