// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.multiplayer.ClientLevel), written from the mod's calls; not the maker's code.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's copy of a level (isClientSide is true); it holds blocks and entities like any stand-in Level. */
public class ClientLevel extends net.minecraft.world.level.Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** entitiesForRendering: the entities in the level. */
    public Iterable<Entity> m_104735_() {
        return getAllEntities();
    }
}
