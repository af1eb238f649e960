/*
 * Gives a GemItemKit's uncut item as an ItemLike, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.world.level.ItemLike

internal object BuiltinDropTablesSetupClosure1x3x2 : (GemItemKit) -> ItemLike {
    override fun invoke(kit: GemItemKit): ItemLike = kit.uncut
}
