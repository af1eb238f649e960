// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.dimension.DimensionType), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.dimension;

/** The shape of a dimension: its lowest block row and its height in blocks. */
public class DimensionType {
    private final int minY;
    private final int height;

    public DimensionType(int minY, int height) {
        this.minY = minY;
        this.height = height;
    }

    public int minY() {
        return minY;
    }

    public int height() {
        return height;
    }
}
