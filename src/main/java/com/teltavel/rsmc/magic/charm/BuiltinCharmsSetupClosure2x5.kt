/*
 * Equipment stats closure: inside the builder's stats block it adds 10 accuracy and 3 defence to
 * each hit stat, 6 to each power stat, and 3 prayer.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object BuiltinCharmsSetupClosure2x5 : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.stats {
            // with(EquipmentStats) lets hitStats and power be named directly; stats outside these
            // two groups are left unchanged.
            with(EquipmentStats) {
                hitStats.forEach {
                    it.accuracy += 10
                    it.defence += 3
                }
                power.forEach {
                    it += 6
                }
            }
            Skills.PRAYER += 3
        }
    }

}
