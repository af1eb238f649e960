/*
 * Adds the kit's skill requirements and then the largest penalties of these blocks: magic accuracy
 * drops by 11, and each melee behaviour loses 21 accuracy and 4 defence. In return, magic and
 * ranged defence get a bonus of ten per scaled level plus seven.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class LeatherItemKitRegisterEquipmentClosure1x1x3(private val kit: LeatherItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        kit.skills(builder)
        builder.stats {
            with(EquipmentStats) {
                // id 2.0 gives 27.
                val bonus = (id * 10 + 7).toInt()

                magic.accuracy += -11

                for (behaviour in melee) {
                    behaviour.accuracy += -21
                    behaviour.defence += -4
                }

                magic.defence += bonus
                ranged.defence += bonus
            }
        }
    }

}
