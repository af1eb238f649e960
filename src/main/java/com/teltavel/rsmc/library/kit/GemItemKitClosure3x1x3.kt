/*
 * Fills a gem equipment entry with the kit's skill levels, steep melee and ranged accuracy
 * penalties, and melee and magic defence that grow ten per unit of id, minus some ranged defence.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class GemItemKitClosure3x1x3(private val gemItemKit: GemItemKit, private val id: Double) : (
    EquipmentDetails.Builder
) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        with(gemItemKit) { builder.skills() }
        builder.stats {
            run {
                // id 1.0 gives 17 for each melee defence. Magic defence below uses the same
                // formula, so the two match.
                val def = (id * 10 + 7).toInt()
                val acc = -11
                for (stat in EquipmentStats.melee) {
                    plusAssign(stat.accuracy, acc)
                    plusAssign(stat.defence, def)
                }
            }
            plusAssign(
                EquipmentStats.ranged.accuracy,
                -21)
            plusAssign(
                EquipmentStats.magic.defence,
                (id * 10 + 7).toInt()
            )
            plusAssign(
                EquipmentStats.ranged.defence,
                -4
            )
        }
    }
}
