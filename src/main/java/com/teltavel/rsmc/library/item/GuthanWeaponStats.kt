/*
 * Adds the Guthan weapon's stats to a map builder: equal accuracy and equal defence across stab,
 * slash and crush, plus melee power.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object GuthanWeaponStats : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            with(EquipmentStats) {
                stab.accuracy += 75
                slash.accuracy += 75
                crush.accuracy += 75
                stab.defence += 7
                slash.defence += 7
                crush.defence += 7
                // powerMelee is the only value here that is not tied to one attack style.
                powerMelee += 75
            }
        }
    }
}
