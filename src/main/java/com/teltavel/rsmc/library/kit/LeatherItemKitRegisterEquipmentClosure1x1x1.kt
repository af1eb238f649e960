/*
 * Adds the kit's skill requirements and then the stats for one leather piece. Every melee
 * behaviour loses 6 accuracy. Magic and ranged defence get the same bonus, which grows with the
 * scaled usage level.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class LeatherItemKitRegisterEquipmentClosure1x1x1(private val kit: LeatherItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        kit.skills(builder)
        builder.stats {
            with(EquipmentStats) {
                for (behaviour in melee) {
                    behaviour.accuracy += -6
                }

                // toInt truncates, so id 2.0 gives 14 + 5 = 19.
                val defenceBonus = (id * 7 + 5).toInt()

                magic.defence += defenceBonus
                ranged.defence += defenceBonus
            }
        }
    }

}
