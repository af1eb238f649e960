// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.placement.BiomeFilter), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/**
 * Keeps positions whose biome generates the feature. A stand-in level has one biome, the one whose features
 * are being placed, so every position passes.
 */
public class BiomeFilter implements PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() {
        return INSTANCE;
    }

    /** SRG name of {@link #biome}. */
    public static BiomeFilter m_191561_() {
        return biome();
    }

    @Override
    public Stream<BlockPos> getPositions(LevelReader level, Random random, BlockPos pos) {
        return Stream.of(pos);
    }
}
