/*
 * Gives a GemItemKit's tierValue, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.GemItemKit

internal object BuiltinDropTablesSetupClosure1x5x2 : (GemItemKit) -> Double {
    override fun invoke(kit: GemItemKit) = kit.tierValue
}
