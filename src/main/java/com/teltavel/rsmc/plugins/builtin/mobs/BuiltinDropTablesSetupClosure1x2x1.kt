/*
 * Gives a RuneItemKit's tierValue, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.RuneItemKit

internal object BuiltinDropTablesSetupClosure1x2x1 : (RuneItemKit) -> Double {
    override fun invoke(kit: RuneItemKit) = kit.tierValue
}
