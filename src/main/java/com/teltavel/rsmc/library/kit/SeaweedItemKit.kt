/*
 * Builds one seaweed crop from a material name, tier and color by registering a farming block, a
 * plant block, a seed and a harvest item, then deriving growth data, item values and farming skill
 * actions from the tier. Kotlin runs initializers in declaration order, so register must stay
 * above plantData and the init blocks, which read its entries.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockPlantSeaweed
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.CropColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.provider.HarvestProvider
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.conditions.environment.UnderwaterEnvironment
import com.teltavel.rsmc.skill.farming.conditions.patches.SeaweedPatch
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.world.gen.feature.crop.SeaweedFeature

import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Fluids
import net.minecraft.world.level.material.Material

class SeaweedItemKit(
    val materialName: String,
    val tierValue: Double,
    val color: Int,
) : SeedProvider, HarvestProvider {
    //properties

    val level = ((tierValue - 1) * 10).toInt()
    /**
     * With tierValue 2.5, level is ((2.5 - 1) * 10).toInt() = 15 and experience is 22.5; toInt
     * truncates, so 2.55 also gives 15.
     */
    val experience = tierValue * 9

    private val register = object {
        val farming = ItemFactories.farming(
            "block_farming_plant_$materialName",
            CropColor,
            seaweedProps,
            Fluids.f_76193_.m_76145_()
        )
        val plant = ItemLibrary.block("block_plant_$materialName", ItemGroups.farming) {
            renderType(BlockPlantSeaweed(seaweedProps), SeaweedItemKitRegisterPlantClosure1x1x1)
        }
        val seed = ItemLibrary.seed("item_seed_$materialName", color)
        val harvest = ItemLibrary.item("item_$materialName", SeaweedItemKitRegisterHarvestClosure1x1)
    }

    /**
     * The seed and farming closures get register handles, not resolved entries, and feature reads
     * its getter only when the lambda runs.
     */
    val plantData = PlantData(
        growthMax = 6,
        timer = 500 * 12,
        modifier = 0.1,
        level = level,
        bonus = "special",
        seed = SeaweedItemKitPlantDataClosure(register.seed),
        farming = SeaweedItemKitPlantDataClosure2(register.farming),
        feature = { feature },
        patch = SeaweedPatch,
        environment = UnderwaterEnvironment
    )

    //item values
    init {
        ItemValues.builtin {
            // For tierValue 2.5, seed gains (2.5 * 16).toInt() = 40, then harvest gains seed / 4.
            seed += (tierValue * 16).toInt()
            harvest += seed / 4
        }
    }

    //farming standard
    init {
        SkillActions.builtin {
            // With experience 22.5, this passes 11.25 and 112.5 as the two experience amounts.
            farming(seed, farming, level, experience / 2.0, experience * 5, plantData)

            //additional onbreak
            block(plant) {
                requirements {
                    Skills.FARMING += level to experience
                }
            }
        }
    }

    //companion objects
    companion object {

        /**
         * Built once on the companion and shared by every kit's farming and plant blocks.
         */
        private val seaweedProps = BlockBehaviour.Properties.m_60939_(Material.f_76300_)
            .m_60918_(SoundType.f_56740_)
            .m_60913_(0.5f, 10000F)
            .m_60910_()
            .m_60977_()
    }


    /**
     * Each getter calls get() on its register handle on every access rather than caching.
     */
    val farming: Block get() = register.farming.get()
    val plant: BlockPlantSeaweed get() = register.plant.get()
    override val seed: ItemSeed get() = register.seed.get()
    override val harvest: Item get() = register.harvest.get()
    /**
     * Returns the SeaweedFeature singleton itself, so all kits share one feature.
     */
    val feature: SeaweedFeature get() = com.teltavel.rsmc.world.gen.feature.crop.SeaweedFeature

}
