// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.state.BlockState), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** One state of a block; made and kept by the block's {@link StateDefinition}. */
public class BlockState extends BlockBehaviour.BlockStateBase {
    /**
     * No state codec is taken, unlike Minecraft's constructor.
     */
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }
}
