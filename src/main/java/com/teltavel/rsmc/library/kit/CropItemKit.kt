/*
 * Bundles everything one crop tier needs. It registers a farming block, a crop block, a seed, a
 * harvest item and a world-gen feature, and derives the level, experience, rarity and item values
 * from tierValue. The register object holds the registry entries, and the public properties call
 * get() on them at each access. Kotlin runs initializers in declaration order, so the init block,
 * which comes last, can read every derived number. It registers the farming and break skill
 * actions and the seed and harvest values.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature
import net.minecraft.core.BlockPos
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter

/**
 * The second ItemKit argument is 1/tierValue, so tierValue 2.0 gives 0.5. A tierValue of 0 gives
 * Infinity.
 */
class CropItemKit(
    name: String,
    val tierValue: Double,
    val phases: Int,
    val color: Int
) : ItemKit(name, 1F.div(tierValue.toFloat())), SeedProvider, HarvestProvider {

    /**
     * Required farming level is (tierValue - 1) * 10, truncated. For example, tierValue 2.5 gives
     * 15, and tierValue 1.0 gives 0.
     */
    val level = tierValue.minus(1.0).times(10.0).toInt()
    /**
     * Base experience, for example 22.5 for tierValue 2.5. The farming action grants half of it
     * for planting and five times it for checking.
     */
    val experience = tierValue.times(9.0)
    /**
     * The square of tierValue, truncated: 2.5 gives 6. It feeds the rarity filter that comes first
     * in the feature's placement list.
     */
    val featureChance = tierValue.times(tierValue).toInt()

    //Items and blocks
    private val register = object {
        // One single-color tint is shared by the farming block item and the crop block.
        val plantColor = PlantColor(intArrayOf(color))
        val farming = ItemFactories.farming("block_farming_crop_$name", plantColor, ItemFactories.plantProperties, null)
        val plant = ItemLibrary.block("block_crop_$name", ItemGroups.farming) {
            // The crop block is harvested with an axe, is tinted with plantColor and gets the
            // kit's render type.
            BlockCrop(ItemFactories.plantProperties)
                .harvestTool(HarvestTool.Type.AXE)
                .tint(plantColor)
                .renderType(CropItemKitRegisterPlantClosure1x1x1)
        }
        val seed = ItemLibrary.seed("item_crop_seed_$name", color)
        val harvest = ItemLibrary.item("item_crop_$name", CropItemKitRegisterHarvestClosure1x1(this@CropItemKit))
        // Placement modifiers run in list order. The featureChance rarity filter comes first, then
        // in-square placement and a shared placement, then the biome filter, and last a
        // block-state predicate at a fixed offset.
        val feature: FeatureSet<NoneFeatureConfiguration, SingleBlockFeature> = FeatureSet(
            "crop_$name",
            listOf(
                RarityFilter.m_191900_(featureChance),
                InSquarePlacement.m_191715_(),
                PlacementUtils.f_195353_,
                BiomeFilter.m_191561_(),
                BlockPredicateFilter.m_191576_(BlockPredicate.m_190399_(Blocks.f_50746_.m_49966_(), BlockPos.f_121853_))
            ),
            CropItemKitRegisterFeatureClosure1x1,
            CropItemKitRegisterFeatureClosure1x2(this@CropItemKit)
        )
    }
    /**
     * These getters call get() on each access instead of storing the resolved block or item.
     */
    val farming: Block get() = register.farming.get()
    override val seed: ItemSeed get() = register.seed.get()
    override val harvest: Item get() = register.harvest.get()
    val plant: BlockCrop get() = register.plant.get()

    //Features
    val feature = register.feature

    //Data
    val plantData = PlantData(
        phases,
        12000 / 2,
        0.1,
        level,
        "crop",
        CropItemKitPlantDataClosure(register.seed),
        CropItemKitPlantDataClosure2(register.farming),
        {
            // The feature is looked up only when this lambda runs, not while the kit is being
            // built.
            feature.feature.get()
        },
        FarmingPatches.crop
    )

    /**
     * Runs after every property above is set, because Kotlin initializes in declaration order.
     */
    init {
        SkillActions.builtin {
            // For tierValue 2.5 this grants 11.25 XP for planting and 112.5 XP for checking, at
            // level 15.
            farming(
                seed,
                farming,
                level,
                plantXp = experience.div(2.0),
                checkXp = experience.times(5.0),
                plantData = plantData
            )

            // Registers a break action for the crop block whose requirements pair the farming
            // skill with level and experience.
            key("break", plant).let {
                set(it, SkillActions.Builder(it).apply {
                    requirements {
                        Skills.FARMING += level to experience
                    }
                }.action)
            }
        }

        ItemValues.builtin {
            // The seed value is tierValue * 16, truncated, so 2.5 gives 40.
            seed += tierValue.times(16).toInt()

            // The harvest value comes from seed / 4 in this builder, after the seed entry is set
            // on the line above.
            val vmiCrop = seed / 4
            harvest += vmiCrop
        }
    }

}
