/*
 * Gives a CropItemKit's seed as an ItemLike, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.CropItemKit
import net.minecraft.world.level.ItemLike

internal object BuiltinDropTablesSetupClosure1x7x2 : (CropItemKit) -> ItemLike {
    override fun invoke(kit: CropItemKit): ItemLike = kit.seed
}
