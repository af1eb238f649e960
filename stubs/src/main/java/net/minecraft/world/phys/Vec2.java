// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.phys.Vec2), written from the mod's calls; not the maker's code.
package net.minecraft.world.phys;

/** An immutable float pair (used for rotations); x/y and f_82470_/f_82471_ hold the same values. */
public class Vec2 {
    public final float x;
    public final float y;
    /** x. */
    public final float f_82470_;
    /** y. */
    public final float f_82471_;

    public Vec2(float x, float y) {
        this.x = this.f_82470_ = x;
        this.y = this.f_82471_ = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec2 && Float.compare(((Vec2) o).x, x) == 0 && Float.compare(((Vec2) o).y, y) == 0;
    }

    @Override
    public int hashCode() { return Float.hashCode(x) * 31 + Float.hashCode(y); }

    @Override
    public String toString() { return "(" + x + ", " + y + ")"; }
}
