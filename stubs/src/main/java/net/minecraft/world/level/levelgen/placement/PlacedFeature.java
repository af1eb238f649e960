// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.placement.PlacedFeature), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** A configured feature with the placement steps that decide where world generation puts it. */
public class PlacedFeature {
    private final Holder<ConfiguredFeature<?, ?>> feature;
    private final List<PlacementModifier> placement;

    public PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
        this.feature = feature;
        this.placement = placement;
    }

    /**
     * Runs the placement steps one after the other from the start position (each gives none, one or more positions
     * to go on with) and places the feature at every position left; true if any was placed.
     */
    public boolean place(WorldGenLevel level, Random random, BlockPos start) {
        Stream<BlockPos> positions = Stream.of(start);
        for (PlacementModifier modifier : placement) {
            positions = positions.flatMap(pos -> modifier.getPositions(level, random, pos));
        }
        boolean placed = false;
        // Placed without the chunk generator that Minecraft's place passes along.
        for (BlockPos pos : positions.toList()) placed |= feature.value().place(level, random, pos);
        return placed;
    }
}
