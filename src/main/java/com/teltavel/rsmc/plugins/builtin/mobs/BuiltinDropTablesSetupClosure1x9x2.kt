/*
 * Gives a BerryItemKit's seed as an ItemLike, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.BerryItemKit
import net.minecraft.world.level.ItemLike

internal object BuiltinDropTablesSetupClosure1x9x2 : (BerryItemKit) -> ItemLike {
    override fun invoke(kit: BerryItemKit): ItemLike = kit.seed
}
