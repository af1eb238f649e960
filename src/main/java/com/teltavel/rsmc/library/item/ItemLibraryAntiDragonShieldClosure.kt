/*
 * Each call builds a new shield item and registers its melee stats as a shield weapon in the misc
 * guide category. The object forwards its function call to the lambda, so every invocation repeats
 * both steps.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal object ItemLibraryAntiDragonShieldClosure: (() -> ItemMeleeWeapon) by {
	val shield = ItemMeleeWeapon(ItemGroups.meleeArmor.props.m_41487_(1))

	EquipmentDetails.builtin {
		invoke(shield, CombatTypes.melee, WeaponDetails.shield, category = "guide.category.misc") {
			skills {
				Skills.DEFENCE += 0
			}
			stats {
				with(EquipmentStats) {
					stab.defence += 7
					slash.defence += 9
					crush.defence += 8
					magic.defence += 2
					ranged.defence += 8
				}
			}
		}
	}

	/**
	 * Returns the same instance that was just registered.
	 */
	shield
}
