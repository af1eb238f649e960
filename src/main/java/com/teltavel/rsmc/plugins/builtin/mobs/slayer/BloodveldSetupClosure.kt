/*
 * Makes a new one-item stack of a fixed vanilla item on every call.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import net.minecraft.world.item.Items
import net.minecraft.world.item.ItemStack

internal object BloodveldSetupClosure : () -> ItemStack {
    override fun invoke() = ItemStack(Items.f_42583_)
}
