/*
 * Writes a magic accuracy penalty and a magic defence penalty, plus stab, slash, crush and ranged
 * defence bonuses of 5 per unit of id with a small offset.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitEquipment15Stats(
    val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            EquipmentStats.magic.accuracy += -3

            // With id 3 the stab, slash, crush and ranged defence values are 18, 19, 17 and 19.
            EquipmentStats.stab.defence += (5 * id + 3).toInt()
            EquipmentStats.slash.defence += (5 * id + 4).toInt()
            EquipmentStats.crush.defence += (5 * id + 2).toInt()

            EquipmentStats.magic.defence += -1
            EquipmentStats.ranged.defence += (5 * id + 4).toInt()
        }
    }
}
