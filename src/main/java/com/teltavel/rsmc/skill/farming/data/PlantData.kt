package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.skill.farming.conditions.environment.PlantEnvironment
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatch
import net.minecraft.core.BlockPos
import net.minecraft.world.item.Item
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration

/**
 * How a plant grows: [seed] is planted as the [farming] block, which takes [growthMax] phases of [timer] ticks
 * (each phase may bring disease, chance [modifier]) and then grows into what [feature] places.
 */
class PlantData(
    val growthMax: Int,
    val timer: Int,
    val modifier: Double,
    val level: Int,
    val bonus: String,
    val seed: () -> Item,
    val farming: () -> Block,
    val feature: () -> Feature<NoneFeatureConfiguration>,
    val patch: FarmingPatch,
    val environment: PlantEnvironment? = null
) {
    init {
        all += this
    }

    // [pos]: where the farming block would go; the patch is the soil below it
    fun canPlant(level: LevelReader, pos: BlockPos): Boolean =
        patch.isValid(level, pos.m_7495_()) && environment?.isValid(level, pos) ?: level.getBlockState(pos).isAir

    companion object {
        val all = ArrayList<PlantData>()

        fun forSeed(seed: Item): PlantData? = all.firstOrNull { it.seed() == seed }

        fun forFarming(block: Block): PlantData? = all.firstOrNull { it.farming() == block }
    }
}
