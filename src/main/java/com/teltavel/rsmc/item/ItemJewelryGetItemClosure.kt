/*
 * When invoked with a CompoundTag, writes the metal kit's and the gem kit's material names under
 * the keys "metal" and "gem".
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.util.plusAssign

import net.minecraft.nbt.CompoundTag

internal class ItemJewelryGetItemClosure(private val metal: CraftingItemKit, private val gem: GemItemKit): (CompoundTag) -> (Unit) {
    override fun invoke(tag: CompoundTag) {
        tag.plusAssign("metal", metal.materialName)
        tag.plusAssign("gem", gem.materialName)
    }
}
