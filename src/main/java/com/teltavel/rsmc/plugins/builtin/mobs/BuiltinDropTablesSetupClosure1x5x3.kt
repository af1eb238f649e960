package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.world.level.ItemLike

// The gem drop table gives uncut gems, as the tiered uncut gem table does
internal object BuiltinDropTablesSetupClosure1x5x3 : (GemItemKit) -> ItemLike {
    /**
     * Returns the uncut form, never the cut gem.
     */
    override fun invoke(kit: GemItemKit): ItemLike = kit.uncut
}
