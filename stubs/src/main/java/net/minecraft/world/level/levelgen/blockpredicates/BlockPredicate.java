// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** A test on a level position (used to filter feature placement). */
public abstract class BlockPredicate implements BiPredicate<LevelReader, BlockPos> {
    /** Whether the state could stand at the position moved by the offset. */
    public static BlockPredicate wouldSurvive(BlockState state, Vec3i offset) {
        // Tests against any LevelReader; Minecraft's predicates take a WorldGenLevel.
        return new BlockPredicate() {
            @Override
            public boolean test(LevelReader level, BlockPos pos) {
                return state.canSurvive(level, pos.offset(offset));
            }
        };
    }

    /** SRG name of {@link #wouldSurvive}. */
    public static BlockPredicate m_190399_(BlockState state, Vec3i offset) {
        return wouldSurvive(state, offset);
    }
}
