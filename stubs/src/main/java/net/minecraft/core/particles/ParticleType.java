// Stand-in for Minecraft/Forge/Mojang (net.minecraft.core.particles.ParticleType), written from the mod's calls; not the maker's code.
package net.minecraft.core.particles;

/** A kind of particle, registered under an id. No renderer: a level keeps the particles it is asked to add. */
public class ParticleType<T> extends net.minecraftforge.registries.ForgeRegistryEntry<ParticleType<?>> {
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    public boolean getOverrideLimiter() {
        return overrideLimiter;
    }

    @Override
    public String toString() {
        return "ParticleType{" + getRegistryName() + "}";
    }
}
