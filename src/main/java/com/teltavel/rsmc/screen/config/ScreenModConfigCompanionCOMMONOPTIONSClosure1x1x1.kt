/*
 * Adds an ectofuntus group to a builder: an enable toggle under the shared enabled key and an
 * integer chance from 1 to Int.MAX_VALUE.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal object ScreenModConfigCompanionCOMMONOPTIONSClosure1x1x1 : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder.invoke("ectofuntus") {
            booleanOption("gui.ui.config.enabled", RSMCConfig.enableEctofuntus)
            intOption("gui.ui.config.chance", RSMCConfig.ectofuntusChance, 1, Int.MAX_VALUE)
        }
    }
}
