/*
 * Adds the Dharok platebody's fixed equipment stat values to a map builder, one entry for each
 * style's accuracy or defence.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object DharokPlatebodyStats : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        // Both with blocks put the builder and EquipmentStats in scope, so each stat can be added
        // through +=; negative numbers are added as written.
        with(builder) {
            with(EquipmentStats) {
                magic.accuracy += -30
                ranged.accuracy += -10
                stab.defence += 122
                slash.defence += 120
                crush.defence += 107
                magic.defence += -6
                ranged.defence += 132
            }
        }
    }
}
