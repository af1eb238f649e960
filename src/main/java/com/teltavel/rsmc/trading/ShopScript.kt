/*
 * Lets a plugin script decide which items a shop accepts; Wrapped forwards each check to the
 * script's isItemValid with the stack as "item".
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import net.minecraft.world.item.ItemStack

/**
 * Decides which items a shop buys from players.
 */
interface ShopScript : BaseScript {
    fun isItemValid(item: ItemStack): Boolean

    class Wrapped(override val script: InvocableScript) : ShopScript, WrappedScript {
        /**
         * A null result from the script call or from getPolyBoolean counts as false, so the item
         * is refused.
         */
        override fun isItemValid(item: ItemStack): Boolean =
            script.invokeIfPresent("isItemValid") { listOf("item" to item) }?.getPolyBoolean() ?: false
    }
}
