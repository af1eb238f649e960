// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.feature.ConfiguredFeature), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.feature;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** A feature with its configuration. */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    /** Places the feature at the position; true if anything was placed. */
    public boolean place(WorldGenLevel level, Random random, BlockPos pos) {
        // No chunk generator is passed, unlike Minecraft's place, which takes one.
        return feature.place(new FeaturePlaceContext<>(level, random, pos, config));
    }
}
