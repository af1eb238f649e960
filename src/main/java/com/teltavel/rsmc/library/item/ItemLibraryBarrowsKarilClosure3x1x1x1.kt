/*
 * Fills one builder by passing KarilWeaponSkills to its skills and KarilWeaponStats to its stats,
 * skills first.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

internal object ItemLibraryBarrowsKarilClosure3x1x1x1 : (EquipmentDetails.Builder) -> Unit {
	override fun invoke(import: EquipmentDetails.Builder) {
		import.skills.invoke(KarilWeaponSkills)
		import.stats.invoke(KarilWeaponStats)
	}
}
