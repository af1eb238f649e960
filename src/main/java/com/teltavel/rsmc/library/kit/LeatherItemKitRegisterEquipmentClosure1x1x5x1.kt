/*
 * Applies stats straight to a MapBuilder rather than through an EquipmentDetails builder, so it
 * adds no skill requirements and needs no kit. Each melee behaviour loses 3 accuracy and 1
 * defence, and magic and ranged defence share one bonus.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class LeatherItemKitRegisterEquipmentClosure1x1x5x1(private val id: Double) : (MapBuilder<EquipmentStat, Int>) -> Unit {

    override fun invoke(map: MapBuilder<EquipmentStat, Int>) {
        with(map) {
            with(EquipmentStats) {
                for (behaviour in melee) {
                    behaviour.accuracy += -3
                    behaviour.defence += -1
                }

                // id 2.0 gives 10 + 4 = 14; toInt truncates toward zero.
                val defenceBonus = (id * 5 + 4).toInt()

                magic.defence += defenceBonus
                ranged.defence += defenceBonus
            }
        }
    }

}
