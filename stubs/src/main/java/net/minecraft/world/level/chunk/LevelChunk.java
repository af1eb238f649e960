// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.chunk.LevelChunk), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A 16x16 column of a level; the blocks themselves are kept by the level, the chunk reads them through it. */
public class LevelChunk {
    private final Level level;
    private final int x;
    private final int z;

    public LevelChunk(Level level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    public Level getLevel() {
        return level;
    }

    /** Chunk coordinates (block coordinate >> 4). */
    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public boolean contains(BlockPos pos) {
        return (pos.getX() >> 4) == x && (pos.getZ() >> 4) == z;
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return level.getBlockEntity(pos);
    }
}
