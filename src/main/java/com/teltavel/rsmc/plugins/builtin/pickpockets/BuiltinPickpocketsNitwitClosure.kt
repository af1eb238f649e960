/*
 * Supplies a pickpocket icon by building a coin stack each time it is called.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.ItemStack

internal object BuiltinPickpocketsNitwitClosure : () -> ItemStack {

    override fun invoke(): ItemStack {
        return ItemLibrary.coin.stack()
    }
}
