// Stand-in for Minecraft/Forge/Mojang (net.minecraft.server.level.ServerLevel), written from the mod's calls; not the maker's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The server side of a level: it belongs to a server, keeps saved data and ticks its entities. */
public class ServerLevel extends net.minecraft.world.level.Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** The entity in this level with that UUID, or null. */
    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.getUUID().equals(uuid) && !entity.isRemoved()) return entity;
        }
        return null;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player && !player.isRemoved()) players.add(player);
        }
        return players;
    }

    /** The whole stand-in level is held in memory, so every area whose chunks exist is loaded. */
    public boolean isAreaLoaded(BlockPos center, int range) {
        return hasChunksAt(center.offset(-range, 0, -range), center.offset(range, 0, range));
    }

    /** One game tick: the level's clock advances and every entity in it ticks; removed entities leave the level. */
    public void tick() {
        // As Forge's hooks: WorldTickEvent at the start and the end of the level's tick
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.WorldTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, net.minecraftforge.event.TickEvent.Phase.START, this));
        advanceTime();
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        removeRemovedEntities();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.WorldTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, net.minecraftforge.event.TickEvent.Phase.END, this));
    }
}
