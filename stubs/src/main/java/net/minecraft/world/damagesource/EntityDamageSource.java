// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.damagesource.EntityDamageSource), written from the mod's calls; not the maker's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Damage caused by an entity. */
public class EntityDamageSource extends net.minecraft.world.damagesource.DamageSource {
    protected final Entity entity;

    public EntityDamageSource(String msgId, Entity entity) {
        super(msgId);
        this.entity = entity;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "EntityDamageSource (" + msgId + ", " + entity + ")";
    }
}
