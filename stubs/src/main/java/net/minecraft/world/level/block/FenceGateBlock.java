// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.FenceGateBlock), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Only the constructor: the shapes, states and placement of the host block are not simulated. */
public class FenceGateBlock extends Block {
    public FenceGateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
