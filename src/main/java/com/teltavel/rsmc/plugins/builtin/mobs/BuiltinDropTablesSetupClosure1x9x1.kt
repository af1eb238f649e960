/*
 * Gives a BerryItemKit's tierValue, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.BerryItemKit

internal object BuiltinDropTablesSetupClosure1x9x1 : (BerryItemKit) -> Double {
    override fun invoke(kit: BerryItemKit) = kit.tierValue
}
