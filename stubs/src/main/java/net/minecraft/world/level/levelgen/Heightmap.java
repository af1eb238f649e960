// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.Heightmap), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/** Heights of columns; the level computes them from its blocks with the type's test. */
public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(state -> !state.isAir()),
        WORLD_SURFACE(state -> !state.isAir()),
        OCEAN_FLOOR_WG(state -> state.getMaterial().blocksMotion()),
        OCEAN_FLOOR(state -> state.getMaterial().blocksMotion()),
        MOTION_BLOCKING(state -> state.getMaterial().blocksMotion() || !state.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(state -> (state.getMaterial().blocksMotion() || !state.getFluidState().isEmpty())
                && !(state.getBlock() instanceof LeavesBlock));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        /** Which states count as the surface for this heightmap. */
        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }
}
