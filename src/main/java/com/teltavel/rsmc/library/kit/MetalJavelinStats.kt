/*
 * Adds ranged accuracy and ranged power to a stat builder, each a linear function of id truncated
 * to Int.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalJavelinStats(private val id: Double) : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        // For id 2, accuracy 22.4815 becomes 22 and power 20.1649 becomes 20.
        builder.plusAssign(EquipmentStats.ranged.accuracy, (6.7405 + id * 7.8705).toInt())
        builder.plusAssign(EquipmentStats.powerRanged, (6.0067 + id * 7.0791).toInt())
    }
}
