/*
 * Makes a one-item granite maul stack, read through get() on each call.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object GargoyleSetupClosure : () -> ItemStack {
    override fun invoke() = ItemStack(ItemLibrary.graniteMaul.get())
}
