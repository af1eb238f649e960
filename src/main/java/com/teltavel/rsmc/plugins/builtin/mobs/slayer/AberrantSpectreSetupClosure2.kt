/*
 * Makes a one-item nose peg stack, read through get() on each call.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object AberrantSpectreSetupClosure2 : () -> ItemStack {
    override fun invoke() = ItemStack(ItemLibrary.nosePeg.get())
}
