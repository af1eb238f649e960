/*
 * Adds the Dharok platelegs' fixed equipment stat values to a map builder, one entry for each
 * style's accuracy or defence.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

object DharokPlatelegsStats : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        // Both with blocks put the builder and EquipmentStats in scope, so each stat can be added
        // through +=; negative numbers are added as written.
        with(builder) {
            with(EquipmentStats) {
                magic.accuracy += -21
                ranged.accuracy += -11
                stab.defence += 85
                slash.defence += 82
                crush.defence += 83
                magic.defence += -4
                ranged.defence += 92
            }
        }
    }
}
