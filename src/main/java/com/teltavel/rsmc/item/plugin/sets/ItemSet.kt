/*
 * Defines an item set plugin object with a name, an optional display name, two colors and a list
 * of item stacks. toDef writes it back as a definition with color strings and item stack
 * definitions. Def.process resolves a definition against an optional parent and registers it in
 * ItemSets under its name.
 */
package com.teltavel.rsmc.item.plugin.sets

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.getRgb
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import net.minecraft.world.item.ItemStack

class ItemSet(
    val name: String,
    val displayName: String?,
    val baseColor: Int,
    val trimColor: Int,
    val items: List<ItemStack>
): PluginObject {
    override fun toDef(): Def {
        return Def(
            displayName,
            baseColor.colorString,
            trimColor.colorString,
            items.map { it.toItemStackDef() }
        )
    }

    class Def(
        val displayName: String?,
        val baseColor: String?,
        val trimColor: String?,
        val items: List<ItemStackDef>?
    ): PluginDef<ItemSet> {
        override fun process(name: String, parent: ItemSet?, manager: PluginManager) {
            // Empty stacks are filtered out, and the parent's list is used only when items is
            // absent, so a given list that filters to empty is not replaced by the parent's.
            val items = items?.map { it.itemStack }?.filter { !it.isEmpty }
                ?: parent?.items
                ?: return
            // A set with no items is never registered.
            if (items.isEmpty()) return
            val base = baseColor?.getRgb() ?: parent?.baseColor ?: 0
            val trim = trimColor?.getRgb() ?: parent?.trimColor ?: 0
            // displayName comes only from this definition and is not inherited from the parent.
            ItemSets[name] = ItemSet(
                name,
                displayName,
                base,
                trim,
                items
            )
        }
    }
}
