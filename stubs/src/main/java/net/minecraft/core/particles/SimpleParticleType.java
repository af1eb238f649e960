// Stand-in for Minecraft/Forge/Mojang (net.minecraft.core.particles.SimpleParticleType), written from the mod's calls; not the maker's code.
package net.minecraft.core.particles;

/** A particle type without options: the type itself is what a level is given. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }
}
