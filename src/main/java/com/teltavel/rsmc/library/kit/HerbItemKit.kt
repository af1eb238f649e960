/*
 * Defines a herb material: a grimy harvest item built with this kit, a clean herb, a seed tinted
 * with color and a crop block in the farming group. Its init registers cleaning and breaking the
 * crop as skill actions, adds the clean herb to the herblore data and records item values. Tier 4
 * gives level 30 and experience 44.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.item.ItemHerbGrimy
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.herblore.data.Herbs
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.item.Item

/** A herb: grown from seed, picked grimy, cleaned for herblore. */
class HerbItemKit(name: String, val tierValue: Double, val color: Int) :
    ItemKit(name, 1f / tierValue.toFloat()), SeedProvider, HarvestProvider {

    val level = levelForTier(tierValue)
    val experience = tierValue * 11.0

    override val harvest by ItemLibrary.item("item_herb_grimy_$name") { ItemHerbGrimy(Item.Properties(), this) }
    val clean by ItemLibrary.item("item_herb_$name") { Item(Item.Properties()) }
    override val seed by ItemLibrary.seed("item_herb_seed_$name", color)
    val plant by ItemLibrary.block("block_herb_$name", ItemGroups.farming) { BlockCrop(ItemFactories.plantProperties) }

    init {
        SkillActions.builtin {
            // Cleaning needs the herb's Herblore level and gives a quarter of its experience, 11
            // at tier 4; breaking the crop needs the same level in Farming and gives the full
            // experience.
            key("clean", harvest).invoke { requirements { Skills.HERBLORE += level to experience / 4 } }
            key("break", plant).invoke { requirements { Skills.FARMING += level to experience } }
        }
        // brewed in the crucible: the herb's potency grows with its tier (the potion's boost is dynamic * level + static)
        Herbs.builtin {
            // For tier 4 the herb is added with 2 + 1 = 3 and 0.12, because the integer part of
            // tierValue / 3 is taken before it is added.
            addItem(clean, SkillRequirements { Skills.HERBLORE += level to experience }, 2 + (tierValue / 3).toInt(), 0.08 + tierValue / 100, color)
        }
        ItemValues.builtin {
            // Tier 4 values the seed at 64 and the clean herb at 48; the grimy herb is valued at
            // nine tenths of the clean one.
            seed += (tierValue * 16).toInt()
            clean += (tierValue * 12).toInt()
            harvest += clean * 9 / 10
        }
    }
}
