/*
 * Writes large magic and ranged accuracy penalties and a magic defence penalty into the stat
 * builder, plus stab, slash, crush and ranged defence bonuses that scale with id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitEquipment14Stats(
    val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            EquipmentStats.magic.accuracy += -30
            EquipmentStats.ranged.accuracy += -15

            EquipmentStats.stab.defence += (16 * id + 15).toInt()
            EquipmentStats.slash.defence += (16 * id + 14).toInt()
            // Crush grows more slowly than stab and slash: id 2 gives 39, against 47 and 46.
            EquipmentStats.crush.defence += (15 * id + 9).toInt()

            EquipmentStats.magic.defence += -6
            EquipmentStats.ranged.defence += (15 * id + 14).toInt()
        }
    }
}
