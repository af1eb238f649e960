// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.entity.EntityJoinWorldEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

// Posted when an entity is added to a level; canceling keeps it out.
@Cancelable
public class EntityJoinWorldEvent extends EntityEvent {
    private final Level world;

    public EntityJoinWorldEvent(Entity entity, Level world) {
        super(entity);
        this.world = world;
    }

    public Level getWorld() {
        return world;
    }
}
