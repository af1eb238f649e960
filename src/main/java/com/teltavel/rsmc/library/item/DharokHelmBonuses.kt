/*
 * Fills an EquipmentDetails builder for the Dharok helm with its skill values, then its equipment
 * stats.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

object DharokHelmBonuses : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(ItemLibraryBarrowsDharokClosure3x1x1x2x1)
        builder.stats(DharokHelmStats)
    }
}
