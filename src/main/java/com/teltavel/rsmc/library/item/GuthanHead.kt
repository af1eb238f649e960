/*
 * Fills one builder by passing ItemLibraryBarrowsGuthanClosure3x1x1x2x1 to its skills and
 * GuthanHeadStats to its stats, skills first.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

internal object GuthanHead : (EquipmentDetails.Builder) -> Unit {
	override fun invoke(import: EquipmentDetails.Builder) {
		import.skills.invoke(ItemLibraryBarrowsGuthanClosure3x1x1x2x1)
		import.stats.invoke(GuthanHeadStats)
	}
}
