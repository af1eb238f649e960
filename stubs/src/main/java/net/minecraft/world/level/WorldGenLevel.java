// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.WorldGenLevel), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A level that world generation places features in; it belongs to a server level. */
public interface WorldGenLevel extends LevelAccessor {
    ServerLevel getLevel();
}
