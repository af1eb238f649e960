/*
 * Adds the kit's skill requirements and then stats for a leather piece. Melee and magic take small
 * penalties, magic and ranged defence share one bonus, and ranged power rises slowly with the
 * scaled usage level.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal class LeatherItemKitRegisterEquipmentClosure1x1x2(private val kit: LeatherItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        kit.skills(builder)
        builder.stats {
            with(EquipmentStats) {
                // id 2.0 gives 4.5968 + 3.8557 = 8.4525, which truncates to 8.
                val bonus = (id * 2.2984 + 3.8557).toInt()

                for (behaviour in melee) {
                    behaviour.accuracy += -3
                    behaviour.defence += -1
                }

                magic.accuracy += -1
                magic.defence += bonus

                ranged.defence += bonus

                // id 2.0 gives 1.2872, which truncates to 1; any id below about 1.554 adds no
                // ranged power.
                powerRanged += (id * 0.6436).toInt()
            }
        }
    }

}
