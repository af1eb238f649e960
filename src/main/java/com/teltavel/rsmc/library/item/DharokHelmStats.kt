/*
 * Adds the Dharok helm's fixed equipment stat values to a map builder, one entry for each style's
 * accuracy or defence.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object DharokHelmStats : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        // Both with blocks put the builder and EquipmentStats in scope, so each stat can be added
        // through +=; negative numbers are added as written.
        with(builder) {
            with(EquipmentStats) {
                magic.accuracy += -3
                ranged.accuracy += -1
                stab.defence += 45
                slash.defence += 48
                crush.defence += 44
                magic.defence += -1
                ranged.defence += 51
            }
        }
    }
}
