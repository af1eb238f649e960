/*
 * Nests two sub-sections, ruins and portals, and each is filled by its own options object.
 */
package com.teltavel.rsmc.screen.config

internal object RuneCraftingOptions : (OptionBuilder) -> Unit{
    override fun invoke(builder: OptionBuilder) {
        builder("ruins", RuneAltarRuinsOptions)

        builder("portals", RuneEssencePortalsOptions)

    }
}
