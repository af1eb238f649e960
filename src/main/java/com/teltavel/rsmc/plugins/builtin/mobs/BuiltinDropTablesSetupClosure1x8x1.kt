/*
 * Gives a HerbItemKit's tierValue, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.HerbItemKit

internal object BuiltinDropTablesSetupClosure1x8x1 : (HerbItemKit) -> Double {
    override fun invoke(kit: HerbItemKit) = kit.tierValue
}
