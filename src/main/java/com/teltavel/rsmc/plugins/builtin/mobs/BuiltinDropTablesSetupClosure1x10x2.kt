/*
 * Gives a FruitItemKit's seed as an ItemLike, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.FruitItemKit
import net.minecraft.world.level.ItemLike

internal object BuiltinDropTablesSetupClosure1x10x2 : (FruitItemKit) -> ItemLike {
    override fun invoke(kit: FruitItemKit): ItemLike = kit.seed
}
