/*
 * Gives a WoodItemKit's tierValue, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.WoodItemKit

internal object BuiltinDropTablesSetupClosure1x11x1 : (WoodItemKit) -> Double {
    override fun invoke(kit: WoodItemKit) = kit.tierValue
}
