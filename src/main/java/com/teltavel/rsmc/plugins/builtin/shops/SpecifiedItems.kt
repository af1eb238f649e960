/*
 * Shop script that accepts only a fixed list of item types, built from name strings by its
 * provider and reported back as registry names.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.trading.ShopScript

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class SpecifiedItems(private val items: List<Item>) : ShopScript {
    class Provider(val items: List<String>?) : BuiltinProvider<SpecifiedItems> {
        /**
         * A null list yields no script, and names that getItem cannot resolve are dropped.
         */
        override fun getScript(manager: PluginManager) = items?.mapNotNull(::getItem)?.let(::SpecifiedItems)
    }

    /**
     * Checks the item type only, not the stack's count or other data.
     */
    override fun isItemValid(item: ItemStack) = item.item in items

    override val properties get() = mapOf("items" to items.map { it.registryName.toString() })
}
