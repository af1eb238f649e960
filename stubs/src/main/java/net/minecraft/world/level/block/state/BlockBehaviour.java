// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.state.BlockBehaviour), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * What a block does. Methods that mod blocks override under an SRG name or a Mojang name exist under both:
 * the stand-in calls the SRG name, whose body hands on to the Mojang name, which holds the default.
 */
public abstract class BlockBehaviour extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.level.block.Block> {
    protected final Properties properties;
    protected final Material material;
    protected final boolean hasCollision;
    protected final float explosionResistance;
    protected final boolean isRandomlyTicking;
    protected final SoundType soundType;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.material = properties.material;
        this.hasCollision = properties.hasCollision;
        this.explosionResistance = properties.explosionResistance;
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.soundType = properties.soundType;
    }

    public Properties properties() {
        return properties;
    }

    // ---- right click -------------------------------------------------------------------------

    /** SRG name of {@link #use}; the stand-in calls this one. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return use(state, level, pos, player, hand, hit);
    }

    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // ---- removal -----------------------------------------------------------------------------

    /** SRG name of {@link #onRemove}; the stand-in calls this one. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        onRemove(state, level, pos, newState, isMoving);
    }

    /** Called when the state at pos is replaced; drops the block entity when the block itself changes. */
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) {
            level.removeBlockEntity(pos);
        }
    }

    // ---- drops -------------------------------------------------------------------------------

    /** SRG name of {@link #getDrops}; the stand-in calls this one. */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        return getDrops(state, builder);
    }

    /**
     * There are no loot tables in the stand-in: a block drops one of its own item when it has one
     * and its properties do not say noDrops.
     */
    public List<ItemStack> getDrops(BlockState state, LootContext.Builder builder) {
        if (properties.noDrops) return List.of();
        Item item = state.getBlock().asItem();
        if (item == null || item == net.minecraft.world.item.Items.AIR) return List.of();
        return List.of(new ItemStack(item));
    }

    /** SRG name of {@link #spawnAfterBreak}; the stand-in calls this one. */
    public void m_8101_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool) {
        spawnAfterBreak(state, level, pos, tool);
    }

    public void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool) {
    }

    // ---- mining ------------------------------------------------------------------------------

    /** SRG name of {@link #getDestroyProgress}; the stand-in calls this one. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return getDestroyProgress(state, player, level, pos);
    }

    /**
     * Share of the block broken per tick. The stand-in has no tool speeds: it takes a speed of 1 with the
     * right tool (vanilla's divisor 30); unbreakable blocks (hardness -1) give 0.
     */
    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.getDestroySpeed(level, pos);
        if (hardness < 0) return 0.0F;
        // As Player.getDigSpeed: BreakSpeed may change the speed; a cancelled one gives -1 (no progress)
        net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event = new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(player, state, 1.0F, pos);
        float speed = net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
        if (hardness == 0) return speed < 0 ? speed : 1.0F;
        return speed / hardness / 30.0F;
    }

    /** SRG name of {@link #getPistonPushReaction}; the stand-in calls this one. */
    public PushReaction m_5537_(BlockState state) {
        return getPistonPushReaction(state);
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        return material.getPushReaction();
    }

    // ---- shape, survival, fluids, ticking --------------------------------------------------

    /** SRG name of {@link #getShape}; the stand-in calls this one. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    /** A full cube unless a block says otherwise. */
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.box(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
    }

    /** SRG name of {@link #entityInside}; the stand-in calls this one. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        entityInside(state, level, pos, entity);
    }

    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    public boolean isRandomlyTicking(BlockState state) {
        return isRandomlyTicking;
    }

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
    }

    // ---- the state object ------------------------------------------------------------------

    public static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected BlockState asState() {
            return (BlockState) this;
        }

        public Block getBlock() {
            return owner;
        }

        /** SRG name of {@link #getBlock}. */
        public Block m_60734_() {
            return getBlock();
        }

        public boolean is(Block block) {
            return owner == block;
        }

        /** SRG name of {@link #is}. */
        public boolean m_60713_(Block block) {
            return is(block);
        }

        public Material getMaterial() {
            return owner.properties().material;
        }

        /** SRG name of {@link #getMaterial}. */
        public Material m_60767_() {
            return getMaterial();
        }

        public boolean isAir() {
            return owner.properties().isAir;
        }

        public boolean hasBlockEntity() {
            return owner instanceof EntityBlock;
        }

        public float getDestroySpeed(BlockGetter level, BlockPos pos) {
            return owner.properties().destroyTime;
        }

        public int getLightEmission() {
            return owner.properties().lightEmission.applyAsInt(asState());
        }

        public SoundType getSoundType() {
            return owner.properties().soundType;
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) {
            return owner.canSurvive(asState(), level, pos);
        }

        /** SRG name of {@link #canSurvive}. */
        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return canSurvive(level, pos);
        }

        public FluidState getFluidState() {
            return owner.getFluidState(asState());
        }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(asState(), level, hit.getBlockPos(), player, hand, hit);
        }

        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            owner.m_6810_(asState(), level, pos, newState, isMoving);
        }

        public List<ItemStack> getDrops(LootContext.Builder builder) {
            return owner.m_7381_(asState(), builder);
        }

        public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack tool) {
            owner.m_8101_(asState(), level, pos, tool);
        }

        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
            return owner.m_5880_(asState(), player, level, pos);
        }

        public PushReaction getPistonPushReaction() {
            return owner.m_5537_(asState());
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.m_5940_(asState(), level, pos, context);
        }

        public void entityInside(Level level, BlockPos pos, Entity entity) {
            owner.m_7892_(asState(), level, pos, entity);
        }

        public boolean isRandomlyTicking() {
            return owner.isRandomlyTicking(asState());
        }

        public void randomTick(ServerLevel level, BlockPos pos, Random random) {
            owner.randomTick(asState(), level, pos, random);
        }
    }

    /** The settings a block is made with. */
    public static class Properties {
        Material material;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isAir;
        boolean noDrops;
        boolean requiresCorrectToolForDrops;
        float destroyTime;
        float explosionResistance;
        boolean isRandomlyTicking;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        protected Properties(Material material) {
            this.material = material;
        }

        public static Properties of(Material material) {
            return new Properties(material);
        }

        /** SRG name of {@link #of}. */
        public static Properties m_60939_(Material material) {
            return of(material);
        }

        /** A copy of the properties the given block was made with. */
        public static Properties copy(BlockBehaviour block) {
            Properties from = block.properties;
            Properties p = new Properties(from.material);
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.isAir = from.isAir;
            p.noDrops = from.noDrops;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            return p;
        }

        /** SRG name of {@link #copy}. */
        public static Properties m_60926_(BlockBehaviour block) {
            return copy(block);
        }

        public Properties noCollission() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** SRG name of {@link #noCollission}. */
        public Properties m_60910_() {
            return noCollission();
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        /** SRG name of {@link #strength(float, float)}. */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return strength(destroyTime, explosionResistance);
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties instabreak() {
            return strength(0.0F);
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** SRG name of {@link #sound}. */
        public Properties m_60918_(SoundType soundType) {
            return sound(soundType);
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** SRG name of {@link #lightLevel}. */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            return lightLevel(lightEmission);
        }

        public Properties randomTicks() {
            this.isRandomlyTicking = true;
            return this;
        }

        /** SRG name of {@link #randomTicks}. */
        public Properties m_60977_() {
            return randomTicks();
        }

        public Properties noDrops() {
            this.noDrops = true;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public boolean canOcclude() {
            return canOcclude;
        }
    }
}
