/*
 * Puts Ranged 70 in the skills block and 55 ranged power in the stats block of whatever equipment
 * builder it is run on.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

internal object ItemLibraryBoltRackClosure1x1x1x1x1 : (EquipmentDetails.Builder) -> Unit by { it.run {
	skills {
		Skills.RANGED += 70
	}
	stats {
		EquipmentStats.powerRanged += 55
	}
} }
