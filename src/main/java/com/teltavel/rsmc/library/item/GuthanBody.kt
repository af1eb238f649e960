/*
 * Fills one EquipmentDetails builder by passing GuthanBodySkills to its skills and GuthanBodyStats
 * to its stats.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

internal object GuthanBody : (EquipmentDetails.Builder) -> Unit {
	override fun invoke(import: EquipmentDetails.Builder) {
		import.skills.invoke(GuthanBodySkills)
		import.stats.invoke(GuthanBodyStats)
	}
}
