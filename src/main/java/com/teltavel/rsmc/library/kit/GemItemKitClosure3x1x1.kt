/*
 * Fills one gem equipment entry: the kit's skill levels through skills(), a ranged accuracy
 * penalty, and a single id-scaled bonus shared by every melee defence and magic defence.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class GemItemKitClosure3x1x1(private val gemItemKit: GemItemKit, private val id: Double) : (
    EquipmentDetails.Builder
) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        with(gemItemKit) { builder.skills() }
        builder.stats {
            plusAssign(
                EquipmentStats.ranged.accuracy,
                -6
            )
            run {
                // id 1.0 gives 1.0 * 7 + 5 = 12. toInt truncates toward zero.
                val amount = (id * 7 + 5).toInt()
                for (stat in EquipmentStats.melee)
                    plusAssign(stat.defence, amount)
                plusAssign(EquipmentStats.magic.defence, amount)
            }
        }
    }
}
