/*
 * Pairs a weight with an ItemStack built from an optional definition.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.util.Weighted
import net.minecraft.world.item.ItemStack

class WeightedItemStackDef(val weight: Float, val item: ItemStackDef?) {
    fun getWeightedItemStack(): Weighted<ItemStack>? {
        // Without an item, ItemStack.f_41583_ is used, so the result is never null.
        return Weighted(item?.itemStack ?: ItemStack.f_41583_, weight)
    }
}
