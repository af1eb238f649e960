// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.placement.PlacementModifier), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/**
 * One step of a feature's placement: from a position, the positions to go on with (none, one or more).
 * The stand-in reads the level directly instead of a placement context.
 */
public interface PlacementModifier {
    Stream<BlockPos> getPositions(LevelReader level, Random random, BlockPos pos);
}
