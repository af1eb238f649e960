// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.storage.LevelData), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

/** A level's spawn point and clocks. */
public class LevelData {
    private int xSpawn;
    private int ySpawn;
    private int zSpawn;
    private float spawnAngle;
    private long gameTime;
    private long dayTime;

    public LevelData() {
    }

    public int getXSpawn() {
        return xSpawn;
    }

    /** SRG name of {@link #getXSpawn}. */
    public int m_6789_() {
        return getXSpawn();
    }

    public int getYSpawn() {
        return ySpawn;
    }

    /** SRG name of {@link #getYSpawn}. */
    public int m_6527_() {
        return getYSpawn();
    }

    public int getZSpawn() {
        return zSpawn;
    }

    /** SRG name of {@link #getZSpawn}. */
    public int m_6526_() {
        return getZSpawn();
    }

    public float getSpawnAngle() {
        return spawnAngle;
    }

    public void setSpawn(BlockPos pos, float angle) {
        this.xSpawn = pos.getX();
        this.ySpawn = pos.getY();
        this.zSpawn = pos.getZ();
        this.spawnAngle = angle;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
