/*
 * Fills an EquipmentDetails builder for the Dharok platelegs with its skill values, then its
 * equipment stats.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

object DharokPlatelegsBonuses : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(DharokPlatelegsSkills)
        builder.stats(DharokPlatelegsStats)
    }
}
