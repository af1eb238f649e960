/*
 * Returns the same fixed value, passed to the constructor, for every stack, and exposes that value
 * through properties.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.item.ItemStack

class StaticValue(private val value: Int) : ValueProviderScript {
    override fun getValue(stack: ItemStack): Int {
        return value
    }

    override val properties: Map<String, Any> get() {
        return propMap(this::value)
    }
}
