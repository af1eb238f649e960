/*
 * Makes a one-item abyssal whip stack from the captured library, read through get() on each call.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal class AbyssalDemonSetupClosure(private val library: ItemLibrary) : () -> ItemStack {
    override fun invoke() = ItemStack(library.abyssalWhip.get())
}
