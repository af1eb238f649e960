// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.Blocks), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;

/**
 * The vanilla blocks the mod and the stand-in name, as real Block instances. Each gets its registry name
 * here and is kept in a plain static map ({@link #getVanillaBlocks()}, id -> block, in order); the block
 * registry (ForgeRegistries, another part of the stand-in) takes them from there.
 *
 * The mod names them by SRG name. Where the call sites make the block plain it gets that vanilla id
 * (read off the mod's use); constants whose block the call sites do not tell get an id made from their
 * SRG name ("minecraft:f_50166_"). An SRG constant that is the same block as a Mojang-named one is the
 * same instance.
 */
public class Blocks {
    private static final Map<ResourceLocation, Block> VANILLA = new LinkedHashMap<>();

    /** The vanilla blocks by id, in the order they were made. */
    public static Map<ResourceLocation, Block> getVanillaBlocks() {
        return Collections.unmodifiableMap(VANILLA);
    }

    private static <B extends Block> B register(String path, B block) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        block.setRegistryName(id);
        VANILLA.put(id, block);
        return block;
    }

    private static Block register(String path, BlockBehaviour.Properties properties) {
        return register(path, new Block(properties));
    }

    public static final Block AIR = register("air", BlockBehaviour.Properties.of(Material.AIR).noCollission().noDrops().air());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of(Material.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F));
    public static final Block GRASS_BLOCK = register("grass_block", BlockBehaviour.Properties.of(Material.GRASS).randomTicks().strength(0.6F).sound(SoundType.GRASS));
    public static final Block DIRT = register("dirt", BlockBehaviour.Properties.of(Material.DIRT).strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block COBBLESTONE = register("cobblestone", BlockBehaviour.Properties.of(Material.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of(Material.WATER).noCollission().strength(100.0F).noDrops()));
    public static final Block SAND = register("sand", BlockBehaviour.Properties.of(Material.SAND).strength(0.5F).sound(SoundType.SAND));
    public static final Block RED_SAND = register("red_sand", BlockBehaviour.Properties.of(Material.SAND).strength(0.5F).sound(SoundType.SAND));
    public static final Block CRAFTING_TABLE = register("crafting_table", BlockBehaviour.Properties.of(Material.WOOD).strength(2.5F).sound(SoundType.WOOD));
    public static final Block SNOW_BLOCK = register("snow_block", BlockBehaviour.Properties.of(Material.SNOW).requiresCorrectToolForDrops().strength(0.2F));
    public static final Block PUMPKIN = register("pumpkin", BlockBehaviour.Properties.of(Material.VEGETABLE).strength(1.0F).sound(SoundType.WOOD));

    // SRG names, block read off the call sites
    /** Air (the mod clears a block with it). */
    // The vanilla woods, which the mod's VanillaWood kits look up in the block registry by name
    static {
        for (String wood : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"}) {
            for (String form : new String[]{"%s_log", "stripped_%s_log", "%s_wood", "stripped_%s_wood", "%s_planks"}) {
                register(String.format(form, wood), BlockBehaviour.Properties.of(Material.WOOD).strength(2.0F).sound(SoundType.WOOD));
            }
        }
    }

    public static final Block f_50016_ = AIR;
    /** Water (the source block of fishing spots). */
    public static final Block f_49990_ = WATER;
    /** Grass block (bones are buried in it, with dirt, sand and red sand). */
    public static final Block f_50440_ = GRASS_BLOCK;
    /** Dirt (bones are buried in it). */
    public static final Block f_50493_ = DIRT;
    /** Sand (bones are buried in it). */
    public static final Block f_49992_ = SAND;
    /** Red sand (bones are buried in it). */
    public static final Block f_49993_ = RED_SAND;
    /** Crafting table (an ingredient given next to planks). */
    public static final Block f_50091_ = CRAFTING_TABLE;
    /** Pumpkin (snow golem drop, named so in the mod's comment). */
    public static final Block f_50133_ = PUMPKIN;
    /** Snow block (snow golem drop, named so in the mod's comment). */
    public static final Block f_50127_ = SNOW_BLOCK;
    /** Cobblestone (gargoyle drop). */
    public static final Block f_50652_ = COBBLESTONE;

    // SRG names whose block the call sites do not tell: ids made from the SRG name
    /** Unknown block (the barrows tunnels name it). */
    public static final Block f_50166_ = register("f_50166_", BlockBehaviour.Properties.of(Material.STONE));
    /** Unknown block (crop features must be able to stand where its default state would survive). */
    public static final Block f_50746_ = register("f_50746_", BlockBehaviour.Properties.of(Material.PLANT).noCollission());
}
