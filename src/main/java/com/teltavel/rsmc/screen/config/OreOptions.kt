/*
 * Holds one ore config and, when invoked, passes it along with the builder to ScreenModConfig.ore.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal class OreOptions(private val config: RSMCConfig.Ores.Config) : (OptionBuilder) -> Unit{
    override fun invoke(builder: OptionBuilder) {
        ScreenModConfig.ore(builder, config)
    }
}
