// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.player.LocalPlayer), written from the mod's calls; not the maker's code.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.storage.LevelData;

/** The player this client controls, placed at the level's spawn point. */
public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, spawnPos(level.getLevelData()), level.getLevelData().getSpawnAngle(), profile);
    }

    private static BlockPos spawnPos(LevelData data) {
        return new BlockPos(data.getXSpawn(), data.getYSpawn(), data.getZSpawn());
    }
}
