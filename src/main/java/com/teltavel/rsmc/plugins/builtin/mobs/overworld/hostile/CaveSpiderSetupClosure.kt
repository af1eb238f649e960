/*
 * Makes a new one-item stack of the captured item on every call.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

internal class CaveSpiderSetupClosure(private val item: Item) : () -> ItemStack {
    override fun invoke() = ItemStack(item)
}
