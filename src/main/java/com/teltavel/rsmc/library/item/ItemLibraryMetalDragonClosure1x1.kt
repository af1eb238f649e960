/*
 * A shared closure for a map of Modifier values. It adds a "gear" Modifier of 0.15 to both the
 * Attack skill and melee power, using the same label and amount for each.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryMetalDragonClosure1x1 : (MapBuilder<EquipmentStat, Modifier>) -> Unit {
    override fun invoke(stats: MapBuilder<EquipmentStat, Modifier>) {
        with(stats) {

            Skills.ATTACK += Modifier("gear", 0.15)
            EquipmentStats.powerMelee += Modifier("gear", 0.15)
        }
    }
}
