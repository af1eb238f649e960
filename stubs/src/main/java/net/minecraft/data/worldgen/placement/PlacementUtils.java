// Stand-in for Minecraft/Forge/Mojang (net.minecraft.data.worldgen.placement.PlacementUtils), written from the mod's calls; not the maker's code.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
    /** Onto the surface of things that block motion. */
    public static final PlacementModifier HEIGHTMAP = HeightmapPlacement.onHeightmap(Heightmap.Types.MOTION_BLOCKING);
    /**
     * SRG constant whose meaning is not certain; the mod puts it between the in-square spread and the
     * biome filter of a crop patch, where a heightmap step goes, so it is taken as {@link #HEIGHTMAP}.
     */
    public static final PlacementModifier f_195353_ = HEIGHTMAP;
}
