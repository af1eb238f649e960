/*
 * Gives a WoodItemKit's seed as an ItemLike, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.WoodItemKit
import net.minecraft.world.level.ItemLike

internal object BuiltinDropTablesSetupClosure1x11x2 : (WoodItemKit) -> ItemLike {
    override fun invoke(kit: WoodItemKit): ItemLike = kit.seed
}
