// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.state.properties.BlockStateProperties), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The shared block-state properties the mod and the stand-in blocks use. */
public class BlockStateProperties {
    /** Facing along the four horizontal directions. */
    public static final DirectionProperty HORIZONTAL_FACING =
            DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    /** SRG constant; its meaning is taken from the mod's use (default NORTH, set from the placer's horizontal direction). */
    public static final DirectionProperty f_61374_ = HORIZONTAL_FACING;

    /** Leaves: distance to the nearest log. */
    public static final IntegerProperty DISTANCE = IntegerProperty.create("distance", 1, 7);
    /** Leaves: placed by a player, never decays. */
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");
    /** Saplings: growth stage. */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);
}
