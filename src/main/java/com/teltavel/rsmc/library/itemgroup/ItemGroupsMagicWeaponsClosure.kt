/*
 * Builds a fresh elemental staff stack of common wood and air rune each time it is invoked.
 */
package com.teltavel.rsmc.library.itemgroup

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object ItemGroupsMagicWeaponsClosure : () -> ItemStack {
    override fun invoke(): ItemStack =
        ItemLibrary.elementalStaff.get().getItem(ItemLibrary.Wood.common, ItemLibrary.Rune.air)
}
