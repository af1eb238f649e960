/*
 * Tints a stack with the "color" entry of its tag, or white (0xFFFFFF) when the tag or that entry
 * is missing.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.getColorOrNull
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

object StackColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = stack.tag
        ?.getColorOrNull("color") ?: 0xFFFFFF
}
