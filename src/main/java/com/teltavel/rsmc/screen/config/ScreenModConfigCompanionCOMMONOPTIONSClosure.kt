/*
 * Top-level section function that registers the worldGen, prayer and misc sub-sections on the
 * builder.
 */
package com.teltavel.rsmc.screen.config

internal object ScreenModConfigCompanionCOMMONOPTIONSClosure: (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder("worldGen", WorldGenOptions)

        builder("prayer", PrayerOptions)

        builder("misc", MiscOptions)
    }
}
