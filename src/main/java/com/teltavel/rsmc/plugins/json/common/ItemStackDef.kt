/*
 * Builds an ItemStack from a JSON-style definition. A variant lookup is tried first, then an item
 * id. If a tag map is present, it is serialized through the plugin manager's Gson, parsed as NBT
 * and merged into the result.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.getItem
import net.minecraft.nbt.TagParser
import net.minecraft.world.item.ItemStack

data class ItemStackDef(val variant: String? = null, val id: String? = null, val size: Int? = 1, val tag: Map<String, Any>? = null) {
    private val rawStack: ItemStack
    get() {
        if(variant != null) {
            val stack = ItemVariants[variant]
            // An unknown variant name falls through to the id lookup.
            if(stack != null) return stack.item.m_41777_().also { if(size != null) it.m_41764_(size) }
        }
        if(id != null) {
            getItem(id)?.also {
                // On this path a null size falls back to 1.
                return it.stack(size ?: 1)
            }
        }
        // Reached when neither lookup yields a stack, including when both fields are null.
        return ItemStack.f_41583_
    }

    val itemStack: ItemStack
    get() {
        val raw = rawStack
        if(raw.m_41619_()) return ItemStack.f_41583_
        if(tag != null) {
            val tag = TagParser.m_129359_(RSMCPlugins.pluginManager.gson.toJson(tag))
            raw.m_41784_().m_128391_(tag)
        }
        return raw
    }
}
