// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.placement.BlockPredicateFilter), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

/** Keeps positions where the block predicate holds. */
public class BlockPredicateFilter implements PlacementModifier {
    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) {
        this.predicate = predicate;
    }

    public static BlockPredicateFilter forPredicate(BlockPredicate predicate) {
        return new BlockPredicateFilter(predicate);
    }

    /** SRG name of {@link #forPredicate}. */
    public static BlockPredicateFilter m_191576_(BlockPredicate predicate) {
        return forPredicate(predicate);
    }

    @Override
    public Stream<BlockPos> getPositions(LevelReader level, Random random, BlockPos pos) {
        return predicate.test(level, pos) ? Stream.of(pos) : Stream.empty();
    }
}
