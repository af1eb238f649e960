/*
 * Makes a new one-item stack of the captured item on every call.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.end

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

internal class EndermanSetupClosure(private val item: Item) : () -> ItemStack {
    override fun invoke() = ItemStack(item)
}
