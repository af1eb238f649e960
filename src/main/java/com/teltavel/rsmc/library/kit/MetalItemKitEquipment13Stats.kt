/*
 * Writes small magic and ranged accuracy penalties into the stat builder, along with one shared
 * defence value for stab, slash, crush and ranged, a magic defence penalty and a powerMelee bonus.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitEquipment13Stats(
    val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            EquipmentStats.magic.accuracy += -3
            EquipmentStats.ranged.accuracy += -1

            // Computed once so all four defence stats match: id 2 gives 8.4525, which truncates to
            // 8.
            val defence = (2.2984 * id + 3.8557).toInt()
            EquipmentStats.stab.defence += defence
            EquipmentStats.slash.defence += defence
            EquipmentStats.crush.defence += defence
            EquipmentStats.ranged.defence += defence
            EquipmentStats.magic.defence += -1

            EquipmentStats.powerMelee += (0.6436 * id).toInt()
        }
    }
}
