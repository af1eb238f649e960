/*
 * Fills one builder by passing GuthanLegsSkills to its skills and GuthanLegsStats to its stats,
 * skills first.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

internal object GuthanLegs : (EquipmentDetails.Builder) -> Unit {
	override fun invoke(import: EquipmentDetails.Builder) {
		import.skills.invoke(GuthanLegsSkills)
		import.stats.invoke(GuthanLegsStats)
	}
}
