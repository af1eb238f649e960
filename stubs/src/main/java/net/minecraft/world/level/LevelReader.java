// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.LevelReader), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** A level one can read: blocks, biomes, heights and build limits. */
public interface LevelReader extends net.minecraft.world.level.BlockGetter {
    int getMinBuildHeight();

    /** Number of block rows (vanilla's LevelHeightAccessor height). */
    int getHeight();

    default int getMaxBuildHeight() {
        return getMinBuildHeight() + getHeight();
    }

    default boolean isOutsideBuildHeight(int y) {
        return y < getMinBuildHeight() || y >= getMaxBuildHeight();
    }

    default boolean isOutsideBuildHeight(BlockPos pos) {
        return isOutsideBuildHeight(pos.getY());
    }

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    Holder<Biome> getBiome(BlockPos pos);

    /** SRG name of {@link #getBiome}. */
    default Holder<Biome> m_204166_(BlockPos pos) {
        return getBiome(pos);
    }

    /** The y just above the highest block of the column that the heightmap type counts (min build height if none). */
    default int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        }
        return getMinBuildHeight();
    }

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    /** The whole stand-in level is in memory: every position inside the build height has its chunk. */
    default boolean hasChunkAt(BlockPos pos) {
        return !isOutsideBuildHeight(pos);
    }

    /** SRG name of {@link #hasChunkAt}. */
    default boolean m_46749_(BlockPos pos) {
        return hasChunkAt(pos);
    }

    default boolean hasChunksAt(BlockPos from, BlockPos to) {
        // Only y is checked, so every column counts as loaded. The game also checks that each
        // chunk across x and z is loaded.
        return Math.max(from.getY(), to.getY()) >= getMinBuildHeight() && Math.min(from.getY(), to.getY()) < getMaxBuildHeight();
    }

    /** The states of every block position the box touches. */
    default Stream<BlockState> getBlockStates(AABB box) {
        int x0 = (int) Math.floor(box.minX), x1 = (int) Math.floor(box.maxX);
        int y0 = (int) Math.floor(box.minY), y1 = (int) Math.floor(box.maxY);
        int z0 = (int) Math.floor(box.minZ), z1 = (int) Math.floor(box.maxZ);
        return IntStream.rangeClosed(x0, x1).boxed().flatMap(x ->
                IntStream.rangeClosed(y0, y1).boxed().flatMap(y ->
                        IntStream.rangeClosed(z0, z1).mapToObj(z -> getBlockState(new BlockPos(x, y, z)))));
    }

    /** SRG name of {@link #getBlockStates}; meaning taken from its use (looking for a block near a point). */
    default Stream<BlockState> m_45556_(AABB box) {
        return getBlockStates(box);
    }
}
