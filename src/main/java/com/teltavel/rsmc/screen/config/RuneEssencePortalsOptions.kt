/*
 * Adds an enable toggle and a chance of at least 1 for rune essence portals, using the same
 * literal keys as the ruins section.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal object RuneEssencePortalsOptions : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {

        builder.booleanOption("gui.ui.config.enabled", RSMCConfig.enableRuneEssencePortals)

        builder.intOption("gui.ui.config.chance", RSMCConfig.runeEssencePortalChance, 1, Int.MAX_VALUE)

    }
}
