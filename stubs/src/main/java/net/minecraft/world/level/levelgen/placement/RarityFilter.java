// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.placement.RarityFilter), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/** Lets a position through once in `chance` on average. */
public class RarityFilter implements PlacementModifier {
    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    public static RarityFilter onAverageOnceEvery(int chance) {
        return new RarityFilter(chance);
    }

    /** SRG name of {@link #onAverageOnceEvery}. */
    public static RarityFilter m_191900_(int chance) {
        return onAverageOnceEvery(chance);
    }

    @Override
    public Stream<BlockPos> getPositions(LevelReader level, Random random, BlockPos pos) {
        return random.nextFloat() < 1.0F / Math.max(1, chance) ? Stream.of(pos) : Stream.empty();
    }
}
