package com.teltavel.rsmc.util

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraftforge.registries.ForgeRegistries

/**
 * The vanilla items that come in one variant per dye colour.
 */
object DyedItems {
    private val COLORS = listOf(
        "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black",
    )

    val wool = Family("wool")

    class Family(private val suffix: String) {
        // Looked up each time, so that it works whenever the item registry is filled
        val items: List<Item>
            get() = COLORS.mapNotNull { color ->
                val location = ResourceLocation("minecraft", "${color}_$suffix")
                if (ForgeRegistries.ITEMS.containsKey(location)) ForgeRegistries.ITEMS.getValue(location) else null
            }
    }
}
