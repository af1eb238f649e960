/*
 * Adds a tool set's hatchet and pickaxe to a combat-type builder as barrows weapons, each with
 * Attack 70 in its skills block. Melee power, crush accuracy and the main style accuracy (slash
 * for the hatchet, stab for the pickaxe) grow linearly with id and are truncated by toInt. The
 * other style gets a fixed -2.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.ToolSet
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

/**
 * Stat bonuses of the hatchet and pickaxe scale linearly with [id].
 */
class ItemLibraryBarrowsToolsClosure3x1x1(val toolSet: ToolSet, val id: Double): (EquipmentDetails.CombatTypeBuilder) -> Unit by { it.run {
	invoke(toolSet.hatchet, WeaponDetails(AttackTimes.HATCHET, false), category = "guide.category.barrows") {
		skills {
			Skills.ATTACK += 70
		}
		stats {
			with(EquipmentStats) {
				stab.accuracy += -2
				// With id 1.0, 6.1752 + 2.0114 = 8.1866 truncates to 8, the crush formula gives
				// 7.1866 and truncates to 7, and power gives 10.7152 and truncates to 10.
				slash.accuracy += (6.1752 * id + 2.0114).toInt()
				crush.accuracy += (5.1752 * id + 2.0114).toInt()
				slash.defence += 1
				powerMelee += (5.8463 * id + 4.8689).toInt()
			}
		}
	}

	invoke(toolSet.pickaxe, WeaponDetails(AttackTimes.PICKAXE, false), category = "guide.category.barrows") {
		skills {
			Skills.ATTACK += 70
		}
		stats {
			with(EquipmentStats) {
				stab.accuracy += (6.1752 * id + 2.0114).toInt()
				slash.accuracy += -2
				crush.accuracy += (5.1752 * id + 2.0114).toInt()
				slash.defence += 1
				powerMelee += (5.8463 * id + 4.8689).toInt()
			}
		}
	}
} }
