// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.LevelAccessor), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A level one can read and change blocks in. */
public interface LevelAccessor extends net.minecraft.world.level.LevelReader {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    /** SRG name of {@link #setBlock}. */
    default boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags);
    }

    default boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    boolean removeBlock(BlockPos pos, boolean isMoving);

    boolean isClientSide();

    long getGameTime();
}
