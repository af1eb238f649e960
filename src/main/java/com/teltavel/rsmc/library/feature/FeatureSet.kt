package com.teltavel.rsmc.library.feature

import net.minecraft.core.BlockPos
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.placement.PlacementModifier
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
import java.util.Random

/**
 * A registered feature with its configuration and the placements that decide where world generation puts it.
 */
class FeatureSet<C : FeatureConfiguration, F : Feature<C>>(
    val name: String,
    val placements: List<PlacementModifier>,
    val config: () -> C,
    factory: () -> F
) {
    val feature: RegistryObject<F> = FEATURES.register(name, factory)

    init {
        all += this
    }

    // Places the feature at each position the placements give from [origin]; true if any was placed
    fun place(level: LevelAccessor, random: Random, origin: BlockPos): Boolean =
        PlacementModifier.placeAll(placements, level, random, origin).toList()
            .map { feature.get().place(FeaturePlaceContext(level, random, it, config())) }.any { it }

    companion object {
        private val FEATURES: DeferredRegister<Feature<*>> = DeferredRegister.create(ForgeRegistries.FEATURES, "rsmc")
        val all = ArrayList<FeatureSet<*, *>>()

        fun register(bus: IEventBus) {
            FEATURES.register(bus)
        }
    }
}
