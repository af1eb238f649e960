// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.EntityBlock), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block with a block entity. The level calls the SRG names; their defaults hand on to the Mojang names.
 * A block must override one of newBlockEntity / m_142194_.
 */
public interface EntityBlock {
    /** SRG name of {@link #newBlockEntity}; the level calls this one when the block is placed. */
    default BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return newBlockEntity(pos, state);
    }

    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither newBlockEntity nor m_142194_");
    }

    /** SRG name of {@link #getTicker}; the level calls this one when it ticks block entities. */
    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return getTicker(level, state, type);
    }

    /** The ticker for the block entity; null means it does not tick. */
    default <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return null;
    }
}
