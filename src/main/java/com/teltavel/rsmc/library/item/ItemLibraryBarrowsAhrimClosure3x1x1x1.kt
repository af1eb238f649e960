/*
 * Configures an equipment item's details by being passed as a builder callback: it adds a Magic
 * skill entry of 70 and a set of attack, defence and power bonuses.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryBarrowsAhrimClosure3x1x1x1 : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills { Skills.MAGIC += 70 }
        builder.stats {
            with(EquipmentStats) {
                // Adding -1 lowers slash accuracy by one.
                stab.accuracy += 12; slash.accuracy += -1; crush.accuracy += 65; magic.accuracy += 15
                stab.defence += 3; slash.defence += 5; crush.defence += 2; magic.defence += 15
                powerMelee += 68; powerMagic += 70
            }
        }
    }
}
