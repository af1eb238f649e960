// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.Level), written from the mod's calls; not the maker's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

/**
 * A level held in memory: block states by position (air where nothing was set), block entities, entities,
 * a real random source, the clocks (in its LevelData), its dimension and difficulty. Sounds and particles
 * are not played; the level only counts them.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registry.f_122819_, new ResourceLocation("minecraft", "overworld"));
    /** SRG name of {@link #OVERWORLD}. */
    public static final ResourceKey<Level> f_46428_ = OVERWORLD;

    /** The level's random source (Mojang name: random). */
    public final Random f_46441_ = new Random();
    /** Whether this is a client copy of a level (Mojang name: isClientSide). */
    public final boolean f_46443_;

    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final LevelData levelData = new LevelData();
    private Difficulty difficulty = Difficulty.NORMAL;
    private ResourceKey<Biome> biome = Biomes.PLAINS;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private int soundsPlayed;
    private int particlesAdded;

    /** An overworld-like level (build height -64..319) of the given dimension and side. */
    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.dimensionType = new DimensionType(-64, 384);
    }

    /** A server-side overworld. */
    protected Level() {
        this(OVERWORLD, false);
    }

    // ---- identity and settings ---------------------------------------------------------------

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /** SRG name of {@link #dimension}. */
    public ResourceKey<Level> m_46472_() {
        return dimension();
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    /** SRG name of {@link #dimensionType}. */
    public DimensionType m_6042_() {
        return dimensionType();
    }

    public boolean isClientSide() {
        return f_46443_;
    }

    public Random getRandom() {
        return f_46441_;
    }

    public LevelData getLevelData() {
        return levelData;
    }

    /** SRG name of {@link #getLevelData}. */
    public LevelData m_6106_() {
        return getLevelData();
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    /** SRG name of {@link #getDifficulty}. */
    public Difficulty m_46791_() {
        return getDifficulty();
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    // ---- time --------------------------------------------------------------------------------

    public long getGameTime() {
        return levelData.getGameTime();
    }

    /** SRG name of {@link #getGameTime}. */
    public long m_46467_() {
        return getGameTime();
    }

    public long getDayTime() {
        return levelData.getDayTime();
    }

    public void setGameTime(long time) {
        levelData.setGameTime(time);
    }

    public void setDayTime(long time) {
        levelData.setDayTime(time);
    }

    /** One tick of both clocks. */
    protected void advanceTime() {
        levelData.setGameTime(levelData.getGameTime() + 1);
        levelData.setDayTime(levelData.getDayTime() + 1);
    }

    // ---- build height, chunks, biomes --------------------------------------------------------

    @Override
    public int getMinBuildHeight() {
        return dimensionType.minY();
    }

    @Override
    public int getHeight() {
        return dimensionType.height();
    }

    /** The chunk holding the position (chunks are made when first asked for and then kept). */
    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public LevelChunk getChunk(int chunkX, int chunkZ) {
        long key = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        return chunks.computeIfAbsent(key, k -> new LevelChunk(this, chunkX, chunkZ));
    }

    /** The level has one biome everywhere (plains unless set). */
    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder.Reference<>(biome, Biomes.byKey(biome));
    }

    public void setBiome(ResourceKey<Biome> biome) {
        this.biome = biome;
    }

    // ---- blocks ------------------------------------------------------------------------------

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    /**
     * Puts the state at the position. The old block hears of its removal (which drops its block entity
     * when the block changes); a block entity block gets its block entity (a kept one is given the new state).
     * Flags (neighbour updates, client sync) have no effect in the stand-in.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);

        if (!isClientSide()) {
            old.onRemove(this, pos, state, false);
        } else if (old.hasBlockEntity() && !old.is(state.getBlock())) {
            removeBlockEntity(pos);
        }

        if (state.hasBlockEntity() && getBlockState(pos) == state) {
            BlockEntity existing = blockEntities.get(pos);
            if (existing != null && !existing.isRemoved() && existing.getType() != null && existing.getType().isValid(state)) {
                existing.setBlockState(state);
            } else {
                BlockEntity created = ((EntityBlock) state.getBlock()).m_142194_(pos, state);
                if (created != null) setBlockEntity(created);
            }
        }
        return true;
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // what is left is the fluid that was in the block (water), else air
        BlockState left = getFluidState(pos).is(Fluids.WATER) ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState();
        return setBlock(pos, left, 3 | (isMoving ? 64 : 0));
    }

    /** Breaks the block: drops its drops (if asked) and leaves the fluid that was in it (water), else air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock) {
            Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, net.minecraft.world.item.ItemStack.EMPTY);
        }
        BlockState left = getFluidState(pos).is(Fluids.WATER) ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState();
        return setBlock(pos, left, 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    /** The positions where a block (not air) was set. */
    protected java.util.Set<BlockPos> getBlockPositions() {
        return new java.util.HashSet<>(blocks.keySet());
    }

    // ---- block entities ----------------------------------------------------------------------

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity != null && !blockEntity.isRemoved() ? blockEntity : null;
    }

    /** Puts the block entity at its position (only where a block entity block stands). */
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        blockEntity.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.setRemoved();
    }

    /** The block entities of the level, in the order they were put. */
    public List<BlockEntity> getBlockEntities() {
        return Collections.unmodifiableList(new ArrayList<>(blockEntities.values()));
    }

    /** Runs the ticker of every block entity whose block has one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.isRemoved()) continue;
            BlockPos pos = blockEntity.getBlockPos();
            BlockState state = getBlockState(pos);
            if (!(state.getBlock() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType) blockEntity.getType());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        }
    }

    // ---- entities ----------------------------------------------------------------------------

    /** Adds the entity to the level; false if it is already there. */
    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        // As Forge's hooks: a cancelled EntityJoinWorldEvent keeps the entity out
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinWorldEvent(entity, this))) return false;
        if (entity.getLevel() != this) entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** SRG name of {@link #addFreshEntity}. */
    public boolean m_7967_(Entity entity) {
        return addFreshEntity(entity);
    }

    /** Takes the entity out of the level. */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** Takes entities that were removed (killed, discarded) out of the level. */
    protected void removeRemovedEntities() {
        entities.removeIf(Entity::isRemoved);
    }

    /** Every entity in the level (a copy). */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.isRemoved()) players.add(player);
        }
        return players;
    }

    /** The entity with that network id, or null. */
    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id && !entity.isRemoved()) return entity;
        }
        return null;
    }

    /** Entities whose box meets the given box, except the given one. */
    public List<Entity> getEntities(Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity != except && !entity.isRemoved() && intersects(entity.getBoundingBox(), box) && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    /** Entities of the class whose box meets the given box and that pass the filter. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (type.isInstance(entity) && !entity.isRemoved() && intersects(entity.getBoundingBox(), box)) {
                T t = type.cast(entity);
                if (filter.test(t)) found.add(t);
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    private static boolean intersects(AABB a, AABB b) {
        return a != null && a.f_82288_ < b.f_82291_ && a.f_82291_ > b.f_82288_
                && a.f_82289_ < b.f_82292_ && a.f_82292_ > b.f_82289_
                && a.f_82290_ < b.f_82293_ && a.f_82293_ > b.f_82290_;
    }

    // ---- sounds and particles (not played; counted) -------------------------------------------

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        soundsPlayed++;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        soundsPlayed++;
    }

    /** SRG name of {@link #playLocalSound}. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay);
    }

    /** The particle type is taken as any object (no particle classes are modelled). */
    public void addParticle(Object particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particlesAdded++;
    }

    public void addParticle(Object particle, boolean alwaysShow, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particlesAdded++;
    }

    /** SRG name of {@link #addParticle(Object, boolean, double, double, double, double, double, double)}. */
    public void m_6493_(Object particle, boolean alwaysShow, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        addParticle(particle, alwaysShow, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** How many sounds were asked to play in this level. */
    public int getSoundsPlayed() {
        return soundsPlayed;
    }

    /** How many particles were asked for in this level. */
    public int getParticlesAdded() {
        return particlesAdded;
    }
}
