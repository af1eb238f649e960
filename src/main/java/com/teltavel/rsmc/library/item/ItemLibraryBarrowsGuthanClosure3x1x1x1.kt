package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

/**
 * Fills an EquipmentDetails builder for the Guthan weapon with its skill values, then
 * GuthanWeaponStats.
 */
object ItemLibraryBarrowsGuthanClosure3x1x1x1 : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(GuthanWeaponSkills)
        builder.stats(GuthanWeaponStats)
    }
}
