/*
 * Writes a fixed magic accuracy penalty and four defence bonuses, each linear in id, into the
 * given stat builder.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitEquipment12Stats(
    val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            EquipmentStats.magic.accuracy += -6
            // toInt truncates toward zero, so id 1.5 gives 7 * 1.5 + 5 = 15.5, which is stored as
            // 15.
            EquipmentStats.stab.defence += (7 * id + 5).toInt()
            EquipmentStats.slash.defence += (8 * id + 6).toInt()
            EquipmentStats.crush.defence += (7 * id + 4).toInt()
            EquipmentStats.ranged.defence += (7 * id + 5).toInt()
        }
    }
}
