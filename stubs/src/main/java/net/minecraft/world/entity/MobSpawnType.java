// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.MobSpawnType), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity;

public enum MobSpawnType {
    MOB_SUMMONED;
}
