/*
 * Defines a precious-metal material whose only item is a bar, which also serves as its raw
 * resource. The level comes from levelForTier, experience is tier squared times 2.5 plus 10, uses
 * come from maxUsesForTier, and the bar's value is tier squared times 40. Tier 2 gives level 10,
 * experience 20, 400 uses and value 160.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.kit.provider.RawResourceProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item

/** A precious metal worked into jewelry and charms rather than gear. */
class CraftingItemKit(name: String, val tierValue: Double, val color: Int) :
    ItemKit(name, 1f / tierValue.toFloat()), RawResourceProvider, LevelAndExpProvider {

    override val level = levelForTier(tierValue)
    override val experience = tierValue * tierValue * 2.5 + 10.0
    val maxUses = maxUsesForTier(tierValue)

    val bar by ItemLibrary.item("item_bar_$name") { Item(Item.Properties()) }
    override val rawResource get() = bar

    /**
     * Builds the key material.<name>, without the type segment that ItemKit.getDisplayName(type)
     * adds.
     */
    fun getDisplayName(): Component = TranslatableComponent("material.$materialName")

    init {
        ItemValues.builtin {
            bar += (tierValue * tierValue * 40).toInt()
        }
    }
}
