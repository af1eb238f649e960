// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.LiquidBlockContainer), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A block that can hold a fluid in its own space. */
public interface LiquidBlockContainer {
    boolean canPlaceLiquid(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid);

    boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState);
}
