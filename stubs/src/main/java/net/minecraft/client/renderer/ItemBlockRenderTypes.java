// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.ItemBlockRenderTypes), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

/** The render layer of each block, kept as set (nothing is drawn). */
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static synchronized void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }
}
