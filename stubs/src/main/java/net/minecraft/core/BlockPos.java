// Stand-in for Minecraft/Forge/Mojang (net.minecraft.core.BlockPos), written from the mod's calls; not the maker's code.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/** The integer position of a block (immutable). */
public class BlockPos extends net.minecraft.core.Vec3i {
    /** ZERO. */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block containing the point (coordinates floored). */
    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Vec3 pos) {
        this(pos.x, pos.y, pos.z);
    }

    public BlockPos(Vec3i pos) {
        this(pos.getX(), pos.getY(), pos.getZ());
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos offset(Vec3i v) {
        return offset(v.getX(), v.getY(), v.getZ());
    }

    public BlockPos above() { return relative(Direction.UP, 1); }

    public BlockPos above(int n) { return relative(Direction.UP, n); }

    /** below. */
    public BlockPos m_7495_() { return relative(Direction.DOWN, 1); }

    public BlockPos below() { return m_7495_(); }

    public BlockPos below(int n) { return relative(Direction.DOWN, n); }

    /** relative: the neighbour on the given side. */
    public BlockPos m_142300_(Direction direction) { return relative(direction, 1); }

    public BlockPos relative(Direction direction) { return m_142300_(direction); }

    public BlockPos relative(Direction direction, int n) {
        return offset(direction.getStepX() * n, direction.getStepY() * n, direction.getStepZ() * n);
    }

    public BlockPos immutable() { return this; }
}
