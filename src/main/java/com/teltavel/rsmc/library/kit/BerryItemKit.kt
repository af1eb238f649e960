/*
 * Defines a berry material of one tier: it derives a level and experience from tierValue,
 * registers a harvest item and a seed tinted with color, builds a pickable plant whose full and
 * picked blocks share one tint, and records the harvest's value. Tier 2 gives level 10, experience
 * 18 and value 12.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import net.minecraft.world.item.Item

/** Berries picked from bushes. */
class BerryItemKit(name: String, val tierValue: Double, val color: Int) :
    ItemKit(name, 1f / tierValue.toFloat()), SeedProvider, HarvestProvider {

    val level = levelForTier(tierValue)
    val experience = tierValue * 9.0

    override val harvest by ItemLibrary.item("item_berry_$name") { Item(Item.Properties()) }
    override val seed by ItemLibrary.seed("item_berry_seed_$name", color)
    /**
     * Declared above plants because it is passed to PickablePlant's constructor; placed below, it
     * would still be null there.
     */
    private val plantColor = PlantColor(intArrayOf(color))
    val plants = PickablePlant(level, experience, "berry", name, plantColor) { full, picked ->
        full?.tint(plantColor)
        picked?.tint(plantColor)
    }

    init {
        ItemValues.builtin {
            harvest += (tierValue * 6).toInt()
        }
    }
}
