// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.MobCategory), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity;

/** Spawn category of an entity type (kept by EntityType; nothing spawns naturally in the stand-in). */
public enum MobCategory {
    MONSTER,
    CREATURE,
    AMBIENT,
    WATER_CREATURE,
    WATER_AMBIENT,
    MISC;
}
