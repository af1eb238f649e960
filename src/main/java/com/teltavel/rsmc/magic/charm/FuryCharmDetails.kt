/*
 * Builder block for the fury charm, which fills its stats by running FuryCharmStats on the
 * builder.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails

internal object FuryCharmDetails : (EquipmentDetails.Builder) -> Unit {
    override fun invoke(builder: EquipmentDetails.Builder) {
        builder.stats(FuryCharmStats)
    }
}
