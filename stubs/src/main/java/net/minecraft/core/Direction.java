// Stand-in for Minecraft/Forge/Mojang (net.minecraft.core.Direction), written from the mod's calls; not the maker's code.
package net.minecraft.core;

/** The six sides of a block, with their unit steps. */
public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    public Vec3i getNormal() { return new Vec3i(stepX, stepY, stepZ); }

    /** getOpposite. */
    public Direction m_122424_() {
        switch (this) {
            case DOWN: return UP;
            case UP: return DOWN;
            case NORTH: return SOUTH;
            case SOUTH: return NORTH;
            case WEST: return EAST;
            default: return WEST;
        }
    }

    public Direction getOpposite() { return m_122424_(); }

    /** Lower-case name, e.g. "north". */
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }

    public String getSerializedName() { return getName(); }

    @Override
    public String toString() { return getName(); }
}
