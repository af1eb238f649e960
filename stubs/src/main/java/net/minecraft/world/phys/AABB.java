// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.phys.AABB), written from the mod's calls; not the maker's code.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * An immutable axis-aligned box. minX.. and their SRG names f_82288_ (minX), f_82289_ (minY), f_82290_ (minZ),
 * f_82291_ (maxX), f_82292_ (maxY), f_82293_ (maxZ) hold the same values.
 */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    /** The box between two corners (in any order). */
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = this.f_82288_ = Math.min(x1, x2);
        this.minY = this.f_82289_ = Math.min(y1, y2);
        this.minZ = this.f_82290_ = Math.min(z1, z2);
        this.maxX = this.f_82291_ = Math.max(x1, x2);
        this.maxY = this.f_82292_ = Math.max(y1, y2);
        this.maxZ = this.f_82293_ = Math.max(z1, z2);
    }

    /** The unit box of a block. */
    public AABB(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AABB(BlockPos a, BlockPos b) {
        this(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ());
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    /** inflate: grown by d on every side. */
    public AABB m_82400_(double d) { return inflate(d, d, d); }

    public AABB inflate(double d) { return m_82400_(d); }

    public AABB inflate(double dx, double dy, double dz) {
        return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public AABB deflate(double d) { return inflate(-d); }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }

    /** Whether the point is inside (min inclusive, max exclusive). */
    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }

    public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }

    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
    }

    public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }

    public double getXsize() { return maxX - minX; }
    public double getYsize() { return maxY - minY; }
    public double getZsize() { return maxZ - minZ; }

    /** Mean edge length. */
    public double getSize() { return (getXsize() + getYsize() + getZsize()) / 3.0; }

    public Vec3 getCenter() {
        return new Vec3((minX + maxX) / 2.0, (minY + maxY) / 2.0, (minZ + maxZ) / 2.0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AABB)) return false;
        AABB b = (AABB) o;
        return Double.compare(minX, b.minX) == 0 && Double.compare(minY, b.minY) == 0 && Double.compare(minZ, b.minZ) == 0
                && Double.compare(maxX, b.maxX) == 0 && Double.compare(maxY, b.maxY) == 0 && Double.compare(maxZ, b.maxZ) == 0;
    }

    /**
     * Equal boxes still get equal hashes, but the values differ from the game's, which folds the
     * six coordinates' bit hashes together itself rather than calling Objects.hash.
     */
    @Override
    public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
