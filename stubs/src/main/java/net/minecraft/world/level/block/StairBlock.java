// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.StairBlock), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Stairs modelled on a base block state (Forge's supplier constructor); shapes and placement are not simulated. */
public class StairBlock extends Block {
    private final Supplier<BlockState> baseState;

    public StairBlock(Supplier<BlockState> baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
    }
}
