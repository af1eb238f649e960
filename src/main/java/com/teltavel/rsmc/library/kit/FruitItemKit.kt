/*
 * Defines a fruit material. It derives a level and experience from tierValue and registers a fruit
 * item built with this kit, a juice item, a seed tinted with the primary color, and a pickable
 * tree plant tinted with the leaf colors. Its init registers a juicing action that needs the
 * fruit's Cooking level and gives a quarter of its experience, then records values. Tier 3 gives
 * level 20, experience 27, juicing experience 6.75 and a fruit value of 24.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemFruit
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.library.tint
import net.minecraft.world.item.Item

/** A fruit picked from tree leaves and pressed into juice. */
class FruitItemKit(name: String, val tierValue: Double, val color: Colors.Fruit.FruitColors) :
    ItemKit(name, 1f / tierValue.toFloat()), SeedProvider, HarvestProvider {

    val level = levelForTier(tierValue)
    val experience = tierValue * 9.0

    override val harvest by ItemLibrary.item("item_fruit_$name") { ItemFruit(Item.Properties(), this) }
    val liquid by ItemLibrary.item("item_juice_$name") { Item(Item.Properties()) }
    override val seed by ItemLibrary.seed("item_fruit_seed_$name", color.primary)
    /**
     * Must stay above plants, because it is passed to PickablePlant's constructor while properties
     * are being initialized in order.
     */
    private val plantColor = PlantColor(color.leaves)
    val plants = PickablePlant(level, experience, "fruit", name, plantColor) { full, picked ->
        full?.tint(plantColor)
        picked?.tint(plantColor)
    }

    init {
        SkillActions.builtin {
            key("juice", harvest).invoke { requirements { Skills.COOKING += level to experience / 4 } }
        }
        ItemValues.builtin {
            harvest += (tierValue * 8).toInt()
            // Juice is valued at twice the fruit, so tier 3 gives 48.
            liquid += harvest * 2
        }
    }
}
