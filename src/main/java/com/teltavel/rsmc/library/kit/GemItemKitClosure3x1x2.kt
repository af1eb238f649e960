/*
 * Fills a gem equipment entry: the kit's skill levels, small accuracy and ranged-defence
 * penalties, and id-scaled melee and magic defence plus a magic power bonus.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class GemItemKitClosure3x1x2(private val gemItemKit: GemItemKit, private val id: Double) : (
    EquipmentDetails.Builder
) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        with(gemItemKit) { builder.skills() }
        builder.stats {
            run {
                // id 2.0 gives 8.4525, which truncates to 8. Magic defence below repeats this
                // formula, so the two stay equal.
                val def = (id * 2.2984 + 3.8557).toInt()
                val acc = -1
                for (stat in EquipmentStats.melee) {
                    plusAssign(stat.accuracy, acc)
                    plusAssign(stat.defence, def)
                }
            }
            plusAssign(
                EquipmentStats.ranged.accuracy,
                -3
            )
            plusAssign(
                EquipmentStats.magic.defence,
                (id * 2.2984 + 3.8557).toInt()
            )
            plusAssign(
                EquipmentStats.ranged.defence,
                -1
            )
            // id 2.0 gives 1.2872, which truncates to 1. Any id below about 1.554 adds 0.
            plusAssign(
                EquipmentStats.powerMagic,
                (id * 0.6436).toInt(),
            )
        }
    }
}
