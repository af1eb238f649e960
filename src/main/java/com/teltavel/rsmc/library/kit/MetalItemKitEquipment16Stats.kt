/*
 * Derives one bonus from id and applies it to stab, slash and crush accuracy, to stab, slash,
 * crush and ranged defence, and to powerMelee, alongside fixed magic and ranged penalties.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class MetalItemKitEquipment16Stats(
    val id: Double
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            // This is id plus 1, truncated toward zero: id 2.7 gives 3.7, so every bonus stat gets
            // 3.
            val bonus = (1 * id + 1).toInt()
            EquipmentStats.stab.accuracy += bonus
            EquipmentStats.slash.accuracy += bonus
            EquipmentStats.crush.accuracy += bonus
            EquipmentStats.magic.accuracy += -2
            EquipmentStats.ranged.accuracy += -1

            EquipmentStats.stab.defence += bonus
            EquipmentStats.slash.defence += bonus
            EquipmentStats.crush.defence += bonus
            EquipmentStats.ranged.defence += bonus
            EquipmentStats.magic.defence += -1

            EquipmentStats.powerMelee += bonus
        }
    }
}
