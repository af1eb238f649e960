/*
 * Gives a RuneItemKit's talisman as an ItemLike, read each time the function is called.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.world.level.ItemLike

internal object BuiltinDropTablesSetupClosure1x2x2 : (RuneItemKit) -> ItemLike {
    override fun invoke(kit: RuneItemKit): ItemLike = kit.talisman
}
