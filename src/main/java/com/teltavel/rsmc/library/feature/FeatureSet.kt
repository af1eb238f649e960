/*
 * Registers world generation features and adds each of them to every loaded biome. Constructing a
 * FeatureSet registers its feature and appends it to all; placed wraps the registered feature, its
 * configuration and placements into direct holders the first time it is read, and onBiomeLoading
 * hands each placed feature to the biome's generation.
 */
package com.teltavel.rsmc.library.feature

import net.minecraft.core.Holder
import net.minecraft.world.level.levelgen.GenerationStep
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import net.minecraft.world.level.levelgen.placement.PlacementModifier
import net.minecraftforge.event.world.BiomeLoadingEvent
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

/**
 * A registered feature with its configuration and the placements that decide where world generation puts it.
 */
class FeatureSet<C : FeatureConfiguration, F : Feature<C>>(
    val name: String,
    val placements: List<PlacementModifier>,
    val config: () -> C,
    factory: () -> F
) {
    /**
     * FEATURES is ready here, since the companion is initialised before any instance is built.
     */
    val feature: RegistryObject<F> = FEATURES.register(name, factory)

    init {
        all += this
    }

    // The feature as world generation places it (made once the feature is registered)
    val placed: Holder<PlacedFeature> by lazy {
        // Reading this before the feature is registered fails in feature.get(); config() is called
        // only once.
        Holder.direct(PlacedFeature(Holder.direct(ConfiguredFeature(feature.get(), config())), placements))
    }

    companion object {
        private val FEATURES: DeferredRegister<Feature<*>> = DeferredRegister.create(ForgeRegistries.FEATURES, "rsmc")
        val all = ArrayList<FeatureSet<*, *>>()

        fun register(bus: IEventBus) {
            FEATURES.register(bus)
        }

        // Every biome's generation gets the features
        @SubscribeEvent
        fun onBiomeLoading(event: BiomeLoadingEvent) {
            // Every set goes in the vegetal decoration step, in construction order.
            all.forEach { event.generation.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, it.placed) }
        }
    }
}
