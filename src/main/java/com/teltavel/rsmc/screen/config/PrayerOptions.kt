/*
 * Adds one boolean toggle, keyed through builder.getKey, for RSMCConfig.rightClickToBuryBones.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal object PrayerOptions : (OptionBuilder) -> Unit{
    override fun invoke(builder: OptionBuilder) {
        builder.booleanOption(builder.getKey("rightClickBury"), RSMCConfig.rightClickToBuryBones)
    }
}
