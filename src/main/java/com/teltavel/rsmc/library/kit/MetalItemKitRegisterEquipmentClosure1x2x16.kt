/*
 * Configures an equipment builder by running the kit's skills step first, then attaching
 * MetalItemKitEquipment16Stats for the same id as its stats closure.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

internal class MetalItemKitRegisterEquipmentClosure1x2x16(
    val kit: MetalItemKit,
    val id: Double
): (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        kit.skills(builder)
        builder.stats(MetalItemKitEquipment16Stats(id))
    }
}
