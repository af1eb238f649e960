/*
 * Fills an EquipmentDetails builder for the Dharok platebody with its skill values, then its
 * equipment stats.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

object DharokPlatebodyBonuses : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(DharokPlatebodySkills)
        builder.stats(DharokPlatebodyStats)
    }
}
