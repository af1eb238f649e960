/*
 * Supplies the stat entries for one equipment piece: two accuracy values and five defence values,
 * each keyed by an EquipmentStat.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object GuthanBodyStats : (MapBuilder<EquipmentStat, @JvmWildcard Int>) -> Unit {
	override fun invoke(import: MapBuilder<EquipmentStat, @JvmWildcard Int>) {
		with(import) {
			// Negative values are written as += -30, so every entry uses the same += form through
			// the builder that with puts in scope.
			EquipmentStats.magic.accuracy += -30
			EquipmentStats.ranged.accuracy += -10

			EquipmentStats.stab.defence += 122
			EquipmentStats.slash.defence += 120
			EquipmentStats.crush.defence += 107
			EquipmentStats.magic.defence += -6
			EquipmentStats.ranged.defence += 132
		}
	}
}
