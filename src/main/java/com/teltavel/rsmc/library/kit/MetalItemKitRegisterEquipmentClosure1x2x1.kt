/*
 * Configures melee equipment by attaching kit-based skill requirements and id-scaled melee stats
 * to the equipment details builder.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

class MetalItemKitRegisterEquipmentClosure1x2x1(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(MetalMeleeSkills(kit))
        builder.stats(MetalMeleeStats(id))
    }
}
