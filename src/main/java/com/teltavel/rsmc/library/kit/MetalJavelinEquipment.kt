/*
 * Attaches javelin skill requirements from the kit and id-scaled ranged stats to an equipment
 * details builder.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

class MetalJavelinEquipment(private val kit: MetalItemKit, private val id: Double) : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.skills(MetalJavelinSkills(kit))
        builder.stats(MetalJavelinStats(id))
    }
}
