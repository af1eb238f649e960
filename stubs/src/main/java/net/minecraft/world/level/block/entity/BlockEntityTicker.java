// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.entity.BlockEntityTicker), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Ticks a block entity; the level runs it from {@code Level.tickBlockEntities()}. */
@FunctionalInterface
public interface BlockEntityTicker<T extends net.minecraft.world.level.block.entity.BlockEntity> {
    void tick(Level level, BlockPos pos, BlockState state, T blockEntity);
}
