// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.DoorBlock), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Only the constructor: the shapes, states and placement of the host block are not simulated. */
public class DoorBlock extends Block {
    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
