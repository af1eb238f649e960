// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.placement.InSquarePlacement), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

/** Moves the position to a random spot in its 16x16 square. */
public class InSquarePlacement implements PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    public static InSquarePlacement spread() {
        return INSTANCE;
    }

    /** SRG name of {@link #spread}. */
    public static InSquarePlacement m_191715_() {
        return spread();
    }

    @Override
    public Stream<BlockPos> getPositions(LevelReader level, Random random, BlockPos pos) {
        return Stream.of(new BlockPos(pos.getX() + random.nextInt(16), pos.getY(), pos.getZ() + random.nextInt(16)));
    }
}
