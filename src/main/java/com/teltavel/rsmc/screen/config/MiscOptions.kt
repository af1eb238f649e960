/*
 * Adds four miscellaneous settings to the builder: three boolean toggles and one text field, each
 * labelled with a key from builder.getKey and bound to an RSMCConfig value.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal object MiscOptions : (OptionBuilder) -> Unit{
    override fun invoke(builder: OptionBuilder) {

        builder.booleanOption(builder.getKey("mobsDropItems"), RSMCConfig.mobsOnlyDropItemsFromCombat)

        builder.booleanOption(builder.getKey("serverBlockCrafting"), RSMCConfig.serverBlockCrafting)

        builder.booleanOption(builder.getKey("capExpCurve"), RSMCConfig.capExperienceCurve)

        builder.stringOption(builder.getKey("discordWebhook"), RSMCConfig.dropsWebhook)
    }
}
