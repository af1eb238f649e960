// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.Block), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A kind of block. Its states are made from the properties that {@link #m_7926_} (= createBlockStateDefinition)
 * adds while the block is constructed; the default state is the first state unless the block registers another.
 */
public class Block extends BlockBehaviour implements ItemLike {
    /** Which item stands for which block: filled by whoever makes a block's item (a BlockItem), read by asItem/byItem. */
    private static final Map<Block, Item> ITEM_BY_BLOCK = new HashMap<>();
    private static final Map<Item, Block> BLOCK_BY_ITEM = new HashMap<>();

    public final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        registerDefaultState(f_49792_.any());
    }

    // ---- states ------------------------------------------------------------------------------

    /** SRG name of {@link #createBlockStateDefinition}; the stand-in calls this one. */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        createBlockStateDefinition(builder);
    }

    /** Adds the block's state properties; none by default. */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return f_49792_;
    }

    public void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    /** SRG name of {@link #registerDefaultState}. */
    public void m_49959_(BlockState state) {
        registerDefaultState(state);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** SRG name of {@link #defaultBlockState}. */
    public BlockState m_49966_() {
        return defaultBlockState();
    }

    /** SRG name of {@link #getStateForPlacement}; the stand-in calls this one. */
    public BlockState m_5573_(BlockPlaceContext context) {
        return getStateForPlacement(context);
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    // ---- item and names ----------------------------------------------------------------------

    /** Records that the item places this block (what a BlockItem does when it is made). */
    public static void bindItem(Block block, Item item) {
        ITEM_BY_BLOCK.put(block, item);
        BLOCK_BY_ITEM.put(item, block);
    }

    @Override
    public Item asItem() {
        Item item = ITEM_BY_BLOCK.get(this);
        return item != null ? item : Items.AIR;
    }

    /** The block an item places, AIR for other items. */
    public static Block byItem(Item item) {
        Block block = item == null ? null : BLOCK_BY_ITEM.get(item);
        return block != null ? block : Blocks.AIR;
    }

    /** SRG name of {@link #byItem}. */
    public static Block m_49814_(Item item) {
        return byItem(item);
    }

    /** "block.<namespace>.<path>" from the registry name ('/' in the path becomes '.'). */
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation name = getRegistryName();
            if (name == null) return "block.unregistered";
            descriptionId = "block." + name.getNamespace() + "." + name.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    /** SRG name of {@link #getDescriptionId}. */
    public String m_7705_() {
        return getDescriptionId();
    }

    public MutableComponent getName() {
        return new TranslatableComponent(m_7705_());
    }

    /** SRG name of {@link #getName}. */
    public MutableComponent m_49954_() {
        return getName();
    }

    // ---- shapes ------------------------------------------------------------------------------

    /** A box given in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** SRG name of {@link #box}. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return box(x1, y1, z1, x2, y2, z2);
    }

    // ---- breaking and drops ------------------------------------------------------------------

    /** SRG name of {@link #playerDestroy}; the stand-in calls this one. */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        playerDestroy(level, player, pos, state, blockEntity, tool);
    }

    /** After a player broke the block: counts the stat, tires the player a little, drops the block's drops. */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        player.m_36246_(Stats.f_12949_.m_12902_(this));
        player.m_36399_(0.005F);
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    /** The block's drops as its getDrops computes them from a block loot context. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        LootContext.Builder builder = new LootContext.Builder(level)
                .withRandom(level.getRandom())
                .withParameter(LootContextParams.ORIGIN, new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5))
                .withParameter(LootContextParams.TOOL, tool)
                .withOptionalParameter(LootContextParams.THIS_ENTITY, entity)
                .withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity);
        return state.getDrops(builder);
    }

    /** Drops the block's drops into the level as item entities (server side only). */
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack stack : getDrops(state, serverLevel, pos, blockEntity, entity, tool)) {
                popResource(level, pos, stack);
            }
            state.spawnAfterBreak(serverLevel, pos, tool);
        }
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        dropResources(state, level, pos, null, null, ItemStack.EMPTY);
    }

    /** Puts a stack into the level as an item entity at the middle of the block. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide() || stack.isEmpty()) return;
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    // ---- client ------------------------------------------------------------------------------

    /** SRG name of {@link #animateTick}; the stand-in calls this one. */
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
        animateTick(state, level, pos, random);
    }

    /** Client-side effects each frame; none by default. */
    public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
    }

    @Override
    public String toString() {
        ResourceLocation name = getRegistryName();
        return "Block{" + (name == null ? "unregistered" : name.toString()) + "}";
    }
}
