/*
 * Writes one id-derived bonus to stab, slash, crush and ranged defence, along with a fixed magic
 * defence penalty of 3, into the stat builder.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitEquipment17Stats(
    val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            // With id 4.2 this gives 7.2, which truncates to 7.
            val bonus = (1.0 * id + 3).toInt()

            EquipmentStats.stab.defence += bonus
            EquipmentStats.slash.defence += bonus
            EquipmentStats.crush.defence += bonus

            EquipmentStats.magic.defence += -3
            EquipmentStats.ranged.defence += bonus
        }
    }
}
