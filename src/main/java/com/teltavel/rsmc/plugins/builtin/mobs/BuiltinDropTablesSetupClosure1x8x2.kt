/*
 * Gives a HerbItemKit's seed as an ItemLike, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.HerbItemKit
import net.minecraft.world.level.ItemLike

internal object BuiltinDropTablesSetupClosure1x8x2 : (HerbItemKit) -> ItemLike {
    override fun invoke(kit: HerbItemKit): ItemLike = kit.seed
}
