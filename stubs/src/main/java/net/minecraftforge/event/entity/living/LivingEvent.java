// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.entity.living.LivingEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final LivingEntity entityLiving;

    public LivingEvent(LivingEntity entity) {
        super(entity);
        this.entityLiving = entity;
    }

    public LivingEntity getEntityLiving() {
        return entityLiving;
    }

    // The mod reads the entity of a living event as a LivingEntity (event.entity.heal(..)), as later Forge declares it.
    @Override
    public LivingEntity getEntity() {
        return entityLiving;
    }

    // Posted every tick of a living entity; canceling skips the entity's update.
    @Cancelable
    public static class LivingUpdateEvent extends net.minecraftforge.event.entity.living.LivingEvent {
        public LivingUpdateEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
