/*
 * Gives a FruitItemKit's tierValue, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.FruitItemKit

internal object BuiltinDropTablesSetupClosure1x10x1 : (FruitItemKit) -> Double {
    override fun invoke(kit: FruitItemKit) = kit.tierValue
}
