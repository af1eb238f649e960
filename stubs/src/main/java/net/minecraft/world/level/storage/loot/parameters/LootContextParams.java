// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.storage.loot.parameters.LootContextParams), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Only six of the game's loot parameters are here; the game's others, such as killer_entity and
 * damage_source, do not exist in this stub.
 */
public class LootContextParams {
    public static final LootContextParam<Entity> THIS_ENTITY = create("this_entity");
    public static final LootContextParam<Vec3> ORIGIN = create("origin");
    public static final LootContextParam<BlockState> BLOCK_STATE = create("block_state");
    public static final LootContextParam<BlockEntity> BLOCK_ENTITY = create("block_entity");
    public static final LootContextParam<ItemStack> TOOL = create("tool");
    public static final LootContextParam<Float> EXPLOSION_RADIUS = create("explosion_radius");

    /** SRG name of {@link #THIS_ENTITY}. */
    public static final LootContextParam<Entity> f_81455_ = THIS_ENTITY;
    /** SRG name of {@link #ORIGIN}. */
    public static final LootContextParam<Vec3> f_81460_ = ORIGIN;
    /** SRG name of {@link #BLOCK_STATE}. */
    public static final LootContextParam<BlockState> f_81461_ = BLOCK_STATE;

    private static <T> LootContextParam<T> create(String name) {
        return new LootContextParam<>(new ResourceLocation("minecraft", name));
    }
}
