/*
 * Supplies a single stat entry, ranged accuracy at 84, and no defence entries, through the builder
 * that with puts in scope.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object KarilWeaponStats : (MapBuilder<EquipmentStat, @JvmWildcard Int>) -> Unit {
	override fun invoke(import: MapBuilder<EquipmentStat, @JvmWildcard Int>) {
		with(import) {
			EquipmentStats.ranged.accuracy += 84
		}
	}
}
