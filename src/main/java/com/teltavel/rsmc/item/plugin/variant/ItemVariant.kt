/*
 * Turns plugin definitions into named ItemVariants entries, each holding an item stack.
 */
package com.teltavel.rsmc.item.plugin.variant

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import net.minecraft.world.item.ItemStack

class ItemVariant(val name: String, val item: ItemStack) : PluginObject {
    override fun toDef() = Def(item.toItemStackDef())

    class Def(val item: ItemStackDef?) : PluginDef<ItemVariant> {
        override fun process(name: String, parent: ItemVariant?, manager: PluginManager) {
            // A stack that m_41619_() flags is ignored like a missing one; the parent's stack is
            // used next, and with neither nothing is stored.
            val item = item?.itemStack?.takeIf { !it.m_41619_() } ?: parent?.item ?: return
            ItemVariants[name] = ItemVariant(name, item)
        }
    }
}
