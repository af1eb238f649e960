/*
 * Creates a new plain item in the farming item group on each call.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.item.Item

internal object SeaweedItemKitRegisterHarvestClosure1x1 : () -> Item {
    override fun invoke(): Item = Item(Item.Properties().tab(ItemGroups.farming))
}
