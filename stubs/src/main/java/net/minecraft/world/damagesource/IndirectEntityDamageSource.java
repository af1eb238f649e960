// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.damagesource.IndirectEntityDamageSource), written from the mod's calls; not the maker's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Damage dealt through one entity (the direct one) on behalf of another (the owner). */
public class IndirectEntityDamageSource extends net.minecraft.world.damagesource.EntityDamageSource {
    private final Entity owner;

    public IndirectEntityDamageSource(String msgId, Entity direct, Entity owner) {
        super(msgId, direct);
        this.owner = owner;
    }

    /** The owner, who is responsible. */
    @Override
    public Entity getEntity() {
        return owner;
    }

    /** The entity that hit. */
    @Override
    public Entity getDirectEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "IndirectEntityDamageSource (" + msgId + ", " + entity + " for " + owner + ")";
    }
}
