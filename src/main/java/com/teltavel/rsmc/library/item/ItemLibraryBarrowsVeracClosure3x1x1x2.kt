/*
 * Configures an EquipmentDetails builder as a function object: a Defence skill entry of 70, then
 * stat entries for magic and ranged accuracy, each defence type, and prayer.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryBarrowsVeracClosure3x1x1x2 : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills {
            plusAssign(Skills.DEFENCE, 70)
        }
        builder.stats {
            with(EquipmentStats) {
                // Both accuracy entries are negative and are passed as they are.
                plusAssign(magic.accuracy, -6)
                plusAssign(ranged.accuracy, -2)

                plusAssign(stab.defence, 55)
                plusAssign(slash.defence, 58)
                plusAssign(crush.defence, 54)
                // Magic defence is passed explicitly even at 0.
                plusAssign(magic.defence, 0)
                plusAssign(ranged.defence, 56)
                plusAssign(Skills.PRAYER, 3)
            }
        }
    }
}
