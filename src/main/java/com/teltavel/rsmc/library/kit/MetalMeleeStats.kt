/*
 * Writes a fixed stab penalty, a fixed slash defence of 1, and id-scaled slash, crush and melee
 * power bonuses into a stat builder.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalMeleeStats(private val id: Double) : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        builder.plusAssign(EquipmentStats.stab.accuracy, -2)
        // For id 1, slash 8.1866 gives 8, crush 7.1866 gives 7 and power 10.7152 gives 10.
        builder.plusAssign(EquipmentStats.slash.accuracy, (2.0114 + id * 6.1752).toInt())
        builder.plusAssign(EquipmentStats.crush.accuracy, (2.0114 + id * 5.1752).toInt())
        builder.plusAssign(EquipmentStats.slash.defence, 1)
        builder.plusAssign(EquipmentStats.powerMelee, (4.8689 + id * 5.8463).toInt())
    }
}
