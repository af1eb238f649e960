/*
 * Gives equipment details the kit's Defence requirement and full-armour stats whose stab, slash
 * and crush bonuses each step down by one.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

class MetalItemKitRegisterEquipmentClosure1x2x11(private val id: Double, private val kit: MetalItemKit) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(MetalFullSkills(kit))
        // For id 2: stab 3 + 6 = 9, slash 8, crush 7.
        val stabBonus = (3 + id * 3).toInt()
        val slashBonus = stabBonus - 1
        val crushBonus = slashBonus - 1
        builder.stats(MetalFullStats(stabBonus, slashBonus, crushBonus, id))
    }
}
