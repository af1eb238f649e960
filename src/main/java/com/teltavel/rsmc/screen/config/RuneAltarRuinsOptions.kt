/*
 * Fills the rune altar ruins section with an enable toggle, a spawn chance and a cycling choice of
 * generation type.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature

import net.minecraft.client.CycleOption

internal object RuneAltarRuinsOptions : (OptionBuilder) -> Unit{
    override fun invoke(builder: OptionBuilder) {

        // This literal key is also used by the portals section, rather than being built with
        // getKey.
        builder.booleanOption("gui.ui.config.enabled", RSMCConfig.enableRuneAltarRuins)

        // The chance is limited to 1 through Int.MAX_VALUE, so zero and negative values fall
        // outside the range.
        builder.intOption("gui.ui.config.chance", RSMCConfig.runeRuinsChance, 1, Int.MAX_VALUE)

        // Cycles through every generation type, reading and writing the config value
        builder.add(
            CycleOption.m_167737_(
                builder.getKey("type"),
                RuneAltarRuinsFeature.GenerationType.values().toList(),
                OptionBuilderEnumOptionClosure,
                OptionBuilderEnumOptionClosure2(RSMCConfig.runeAltarGenerationType),
                OptionBuilderEnumOptionClosure3(RSMCConfig.runeAltarGenerationType),
            )
        )

    }
}
