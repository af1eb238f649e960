/*
 * Gives a CropItemKit's tierValue, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.CropItemKit

internal object BuiltinDropTablesSetupClosure1x7x1 : (CropItemKit) -> Double {
    override fun invoke(kit: CropItemKit) = kit.tierValue
}
