/*
 * Fills an EquipmentStat-to-Int builder with fixed defence bonuses whenever it is invoked. The
 * nested with blocks let the EquipmentStats accessors and the builder's += resolve together.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object BuiltinHelpersMetalDragonBonusesClosure : (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        with(builder) {
            // Only defence values are written here, and ranged gets the largest of the five.
            with(EquipmentStats) {
                stab.defence += 50
                slash.defence += 70
                crush.defence += 70
                magic.defence += 30
                ranged.defence += 90
            }
        }
    }
}
