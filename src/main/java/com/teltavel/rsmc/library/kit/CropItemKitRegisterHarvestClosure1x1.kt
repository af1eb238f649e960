/*
 * Creates a new plain harvest item in the farming item group each time it is invoked.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

internal class CropItemKitRegisterHarvestClosure1x1(private val kit: CropItemKit) : () -> Item {
    override fun invoke(): Item = Item(Item.Properties().tab(ItemGroups.farming))
}
