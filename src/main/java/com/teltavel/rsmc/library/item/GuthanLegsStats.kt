/*
 * Supplies stat entries for one piece: negative magic and ranged accuracy, then stab, slash,
 * crush, magic and ranged defence.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object GuthanLegsStats : (MapBuilder<EquipmentStat, @JvmWildcard Int>) -> Unit {
	override fun invoke(import: MapBuilder<EquipmentStat, @JvmWildcard Int>) {
		with(import) {
			EquipmentStats.magic.accuracy += -14
			EquipmentStats.ranged.accuracy += -11

			EquipmentStats.stab.defence += 75
			EquipmentStats.slash.defence += 72
			EquipmentStats.crush.defence += 73
			// Magic defence is the only negative defence entry; stab, slash, crush and ranged
			// defence lie between 72 and 82.
			EquipmentStats.magic.defence += -4
			EquipmentStats.ranged.defence += 82
		}
	}
}
