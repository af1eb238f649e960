// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.feature.FeaturePlaceContext), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.feature;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Where and with what a feature is placed. The stand-in gives the server level itself (no world-gen region). */
public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final WorldGenLevel level;
    private final Random random;
    private final BlockPos origin;
    private final FC config;

    /**
     * Minecraft's context also carries the chunk generator and the top feature; this one does not.
     */
    public FeaturePlaceContext(WorldGenLevel level, Random random, BlockPos origin, FC config) {
        this.level = level;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public WorldGenLevel level() {
        return level;
    }

    public Random random() {
        return random;
    }

    public BlockPos origin() {
        return origin;
    }

    public FC config() {
        return config;
    }
}
