// Stand-in for Minecraft/Forge/Mojang (com.mojang.math.Quaternion), written from the mod's calls; not the maker's code.
package com.mojang.math;

/** A rotation as the four components i, j, k (vector part) and r (real part). */
public class Quaternion {
    private final float i;
    private final float j;
    private final float k;
    private final float r;

    public Quaternion(float i, float j, float k, float r) {
        this.i = i;
        this.j = j;
        this.k = k;
        this.r = r;
    }

    public float i() { return i; }
    public float j() { return j; }
    public float k() { return k; }
    public float r() { return r; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Quaternion)) return false;
        Quaternion q = (Quaternion) o;
        return q.i == i && q.j == j && q.k == k && q.r == r;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(i, j, k, r);
    }

    @Override
    public String toString() {
        return "Quaternion[" + r + " + " + i + "i + " + j + "j + " + k + "k]";
    }
}
