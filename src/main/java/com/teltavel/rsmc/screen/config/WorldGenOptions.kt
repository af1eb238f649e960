/*
 * Groups world generation settings by nesting four named sub-sections, each filled by a separate
 * section function.
 */
package com.teltavel.rsmc.screen.config

internal object WorldGenOptions: (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder("prayer", ScreenModConfigCompanionCOMMONOPTIONSClosure1x1x1)

        builder("runecrafting", RuneCraftingOptions)

        builder("ores", OresOptions)

        builder("vanillaOres", VanillaOresOptions)
    }
}
