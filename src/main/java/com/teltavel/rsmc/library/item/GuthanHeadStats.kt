/*
 * Supplies stat entries through the builder that with puts in scope: magic and ranged accuracy
 * first, then five defence types.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object GuthanHeadStats : (MapBuilder<EquipmentStat, @JvmWildcard Int>) -> Unit {
	override fun invoke(import: MapBuilder<EquipmentStat, @JvmWildcard Int>) {
		with(import) {
			EquipmentStats.magic.accuracy += -6
			EquipmentStats.ranged.accuracy += -2

			EquipmentStats.stab.defence += 55
			EquipmentStats.slash.defence += 58
			EquipmentStats.crush.defence += 54
			// Magic defence is the only negative defence entry, at -1; the other four defence
			// entries run from 54 to 62.
			EquipmentStats.magic.defence += -1
			EquipmentStats.ranged.defence += 62
		}
	}
}
