// Stand-in for Minecraft/Forge/Mojang (net.minecraft.server.level.ServerLevel), written from the mod's calls; not the maker's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;

/** The server side of a level: it belongs to a server, keeps saved data and ticks its entities. */
public class ServerLevel extends net.minecraft.world.level.Level implements net.minecraft.world.level.WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    /** Each biome's generation, as the BiomeLoadingEvent posted when the level first generates in it left it. */
    private final Map<ResourceKey<Biome>, BiomeGenerationSettingsBuilder> generation = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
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

    /**
     * Generates a chunk as world generation decorates it: the placed features of the level's biome, step by step,
     * each from the chunk's lowest corner with the level's random source, as its placements say.
     */
    public LevelChunk generateChunk(int chunkX, int chunkZ) {
        BlockPos origin = new BlockPos(chunkX << 4, getMinBuildHeight(), chunkZ << 4);
        BiomeGenerationSettingsBuilder settings = generation.computeIfAbsent(getBiome(origin).unwrapKey().orElseThrow(), biome -> {
            // The event starts from an empty builder, unlike Forge, which fills it with the
            // biome's own features before posting.
            BiomeLoadingEvent event = new BiomeLoadingEvent(new BiomeGenerationSettingsBuilder());
            MinecraftForge.EVENT_BUS.post(event);
            return event.getGeneration();
        });
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            for (Holder<PlacedFeature> feature : settings.getFeatures(step)) feature.value().place(this, f_46441_, origin);
        }
        return getChunk(chunkX, chunkZ);
    }

    /** The whole stand-in level is held in memory, so every area whose chunks exist is loaded. */
    public boolean isAreaLoaded(BlockPos center, int range) {
        return hasChunksAt(center.offset(-range, 0, -range), center.offset(range, 0, range));
    }

    /** Random ticks: in each 16-block section holding blocks, {@code speed} random positions (the randomTickSpeed rule) a tick. */
    private void tickRandomBlocks(int speed) {
        java.util.Set<BlockPos> sections = new java.util.HashSet<>();
        for (BlockPos pos : getBlockPositions()) sections.add(new BlockPos(pos.getX() >> 4 << 4, pos.getY() >> 4 << 4, pos.getZ() >> 4 << 4));
        for (BlockPos section : sections) {
            for (int i = 0; i < speed; i++) {
                BlockPos pos = section.offset(f_46441_.nextInt(16), f_46441_.nextInt(16), f_46441_.nextInt(16));
                net.minecraft.world.level.block.state.BlockState state = getBlockState(pos);
                if (state.isRandomlyTicking()) state.randomTick(this, pos, f_46441_);
            }
        }
    }

    /** One game tick: the level's clock advances, blocks get their random ticks and block entity tickers run, every entity ticks; removed entities leave the level. */
    public void tick() {
        // As Forge's hooks: WorldTickEvent at the start and the end of the level's tick
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.WorldTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, net.minecraftforge.event.TickEvent.Phase.START, this));
        advanceTime();
        // The random tick speed is fixed at 3, the rule's default; the real level reads the
        // randomTickSpeed game rule on every tick.
        tickRandomBlocks(3);
        tickBlockEntities();
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        removeRemovedEntities();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.WorldTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, net.minecraftforge.event.TickEvent.Phase.END, this));
    }
}
