/*
 * Writes magic accuracy and magic defence penalties into the stat builder, plus stab, slash, crush
 * and ranged defence bonuses, each with its own slope and offset in id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitEquipment18Stats(
    val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            EquipmentStats.magic.accuracy += -15

            EquipmentStats.stab.defence += (13 * id + 7).toInt()
            EquipmentStats.slash.defence += (14 * id + 11).toInt()
            // With id 1 the stab, slash, crush and ranged defences come out as 20, 25, 27 and 22.
            EquipmentStats.crush.defence += (14 * id + 13).toInt()

            EquipmentStats.magic.defence += -3
            EquipmentStats.ranged.defence += (13 * id + 9).toInt()
        }
    }
}
