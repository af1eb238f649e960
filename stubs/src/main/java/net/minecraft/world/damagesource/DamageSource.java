// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.damagesource.DamageSource), written from the mod's calls; not the maker's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What hurt an entity: an id (e.g. "inFire"), and for subclasses the entities behind it. */
public class DamageSource {
    /**
     * Standing in fire: the mod's fire block hurts entities inside it with this, so it is read as
     * vanilla's IN_FIRE ("inFire") from that use; not looked up.
     */
    public static final DamageSource f_19305_ = new DamageSource("inFire");

    public final String msgId;

    public DamageSource(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    /** The entity responsible (none for a plain source). */
    public Entity getEntity() {
        return null;
    }

    /** The entity that hit directly, e.g. a projectile (none for a plain source). */
    public Entity getDirectEntity() {
        return getEntity();
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}
