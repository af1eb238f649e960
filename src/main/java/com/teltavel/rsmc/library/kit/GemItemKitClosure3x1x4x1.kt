/*
 * Writes gem bonuses straight into a stat map builder, skipping the skills() step the other
 * closures take: ranged accuracy and defence penalties plus one shared id-scaled defence.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class GemItemKitClosure3x1x4x1(private val id: Double) : (MapBuilder<EquipmentStat, Int>) -> Unit {

    override fun invoke(bonuses: MapBuilder<EquipmentStat, Int>) {
        bonuses.plusAssign(
            EquipmentStats.ranged.accuracy,
            -15
        )
        // id 1.0 gives 1.0 * 13 + 9 = 22 for every melee defence and for magic defence.
        val amount = (id * 13 + 9).toInt()
        for (stat in EquipmentStats.melee)
            bonuses.plusAssign(stat.defence, amount)
        bonuses.plusAssign(EquipmentStats.magic.defence, amount)
        bonuses.plusAssign(
            EquipmentStats.ranged.defence,
            -3
        )
    }
}
