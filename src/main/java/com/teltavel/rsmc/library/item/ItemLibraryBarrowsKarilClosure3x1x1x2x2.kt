/*
 * Supplies stat entries for one piece: magic and ranged accuracy, then five defence types, with
 * every value between -1 and 12.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryBarrowsKarilClosure3x1x1x2x2 : (MapBuilder<EquipmentStat, @JvmWildcard Int>) -> Unit {
	override fun invoke(import: MapBuilder<EquipmentStat, @JvmWildcard Int>) {
		with(import) {
			// Magic accuracy at -1 is the only negative entry; magic defence is positive here, at
			// 6.
			EquipmentStats.magic.accuracy += -1
			EquipmentStats.ranged.accuracy += 7

			EquipmentStats.stab.defence += 6
			EquipmentStats.slash.defence += 9
			EquipmentStats.crush.defence += 12
			EquipmentStats.magic.defence += 6
			EquipmentStats.ranged.defence += 10
		}
	}
}
