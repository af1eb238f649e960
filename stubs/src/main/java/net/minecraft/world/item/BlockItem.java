// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.BlockItem), written from the mod's calls; not the maker's code.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item of a block: made for a block, it is what that block drops and is named after it. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Block.bindItem(block, this);
    }

    public Block getBlock() {
        return block;
    }

    /** A block's item goes by the block's name ("block.<ns>.<path>"). */
    @Override
    public String getDescriptionId() {
        return block.m_7705_();
    }
}
