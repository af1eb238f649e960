/*
 * When invoked, builds a value provider script's arguments: the stack, wrapped in an ItemWrapper,
 * under "stack".
 */
package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.scripting.ItemWrapper
import net.minecraft.world.item.ItemStack

internal class ValueProviderScriptWrappedGetValueClosure(private val stack: ItemStack) : () -> Any? {
    override fun invoke(): Any? = mapOf("stack" to ItemWrapper(stack))
}
