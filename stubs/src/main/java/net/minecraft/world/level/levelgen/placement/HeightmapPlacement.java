// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.placement.HeightmapPlacement), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.Heightmap;

/** Moves the position onto the column's surface as the heightmap type counts it. */
public class HeightmapPlacement implements PlacementModifier {
    private final Heightmap.Types type;

    private HeightmapPlacement(Heightmap.Types type) {
        this.type = type;
    }

    public static HeightmapPlacement onHeightmap(Heightmap.Types type) {
        return new HeightmapPlacement(type);
    }

    @Override
    public Stream<BlockPos> getPositions(LevelReader level, Random random, BlockPos pos) {
        int y = level.getHeight(type, pos.getX(), pos.getZ());
        return y > level.getMinBuildHeight() ? Stream.of(new BlockPos(pos.getX(), y, pos.getZ())) : Stream.empty();
    }
}
