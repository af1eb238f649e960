// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.phys.HitResult), written from the mod's calls; not the maker's code.
package net.minecraft.world.phys;

/** What a ray trace hit, and where. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 getLocation() { return location; }

    public abstract Type getType();

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
