// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.color.block.BlockColor), written from the mod's calls; not the maker's code.
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

/** The tint of a block's texture layer (level and position may be null). */
@FunctionalInterface
public interface BlockColor {
    int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex);
}
