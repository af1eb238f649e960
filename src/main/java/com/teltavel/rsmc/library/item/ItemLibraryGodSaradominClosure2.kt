/*
 * A shared stats closure that adds 8 defence to each stat in EquipmentStats.hitStats and 5 to
 * Prayer. As an object, it is one instance that can be reused across items.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryGodSaradominClosure2 : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(stats: MapBuilder<EquipmentStat, Int>) {
        with(stats) {

            for (stat in EquipmentStats.hitStats) {
                stat.defence += 8
            }

            Skills.PRAYER += 5
        }
    }
}
