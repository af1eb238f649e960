// Stand-in for Minecraft/Forge/Mojang (net.minecraft.stats.Stats), written from the mod's calls; not the maker's code.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class Stats {
    /** BLOCK_MINED ("minecraft:mined"): the mod awards it for a block broken, as vanilla's playerDestroy does. */
    public static final StatType<Block> f_12949_ = new StatType<>(new ResourceLocation("mined"));
    public static final StatType<Block> BLOCK_MINED = f_12949_;
}
