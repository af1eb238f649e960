/*
 * Fills an equipment stat builder with matching accuracy and defence bonuses per melee style,
 * fixed magic and ranged penalties, and a melee power bonus derived from id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

class MetalFullStats(
    private val stabBonus: Int,
    private val slashBonus: Int,
    private val crushBonus: Int,
    private val id: Double,
): (MapBuilder<EquipmentStat, Int>) -> Unit {
    override fun invoke(builder: MapBuilder<EquipmentStat, Int>) {
        builder.plusAssign(EquipmentStats.stab.accuracy, stabBonus)
        builder.plusAssign(EquipmentStats.slash.accuracy, slashBonus)
        builder.plusAssign(EquipmentStats.crush.accuracy, crushBonus)
        // Magic and ranged get the same fixed penalties, -3 and -2, on both accuracy and defence,
        // whatever the constructor values are.
        builder.plusAssign(EquipmentStats.magic.accuracy, -3)
        builder.plusAssign(EquipmentStats.ranged.accuracy, -2)

        builder.plusAssign(EquipmentStats.stab.defence, stabBonus)
        builder.plusAssign(EquipmentStats.slash.defence, slashBonus)
        builder.plusAssign(EquipmentStats.crush.defence, crushBonus)
        builder.plusAssign(EquipmentStats.magic.defence, -3)
        builder.plusAssign(EquipmentStats.ranged.defence, -2)

        // toInt truncates toward zero, so an id of 2.9 gives a melee power of 2.
        builder.plusAssign(EquipmentStats.powerMelee, id.toInt())
    }
}
