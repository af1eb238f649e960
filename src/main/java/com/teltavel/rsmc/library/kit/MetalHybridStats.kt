/*
 * Writes melee-leaning bonuses into an equipment stat builder, scaling slash, crush and melee
 * power linearly with id, and fixing the stab and magic penalties.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalHybridStats(
    private val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        builder.plusAssign(EquipmentStats.stab.accuracy, -4)
        // Slash accuracy and melee power share one formula: id 1 gives 10 + 14 = 24 for both, and
        // crush gets 8 + 12 = 20.
        builder.plusAssign(EquipmentStats.slash.accuracy, (10 + id * 14).toInt())
        builder.plusAssign(EquipmentStats.crush.accuracy, (8+id*12).toInt())
        builder.plusAssign(EquipmentStats.magic.accuracy, -4)
        builder.plusAssign(EquipmentStats.ranged.defence, -1)
        builder.plusAssign(EquipmentStats.powerMelee, (10 + id * 14).toInt())
    }
}
