/*
 * Equipment stats closure: inside the builder's stats block it raises every EquipmentStats entry
 * by 6 and adds 1 to the prayer bonus.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object BuiltinCharmsSetupClosure2x4 : (EquipmentDetails.Builder) -> Unit {

    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.stats {
            EquipmentStats.forEach {
                it += 6
            }
            Skills.PRAYER += 1
        }
    }

}
