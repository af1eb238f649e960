// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.biome.Biomes), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.biome;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keys of the vanilla biomes the mod names, each with a plain Biome instance (registry name set), kept in a
 * plain static map ({@link #getVanillaBiomes()}); the biome registry (ForgeRegistries, another part of the
 * stand-in) can take them from there. The mod names them by SRG name only and the call sites do not tell
 * which biome each is, so their ids are made from the SRG names ("minecraft:f_48174_").
 */
public class Biomes {
    private static final Map<ResourceLocation, Biome> VANILLA = new LinkedHashMap<>();
    private static final Map<ResourceKey<Biome>, Biome> BY_KEY = new LinkedHashMap<>();

    /** The vanilla biomes by id, in the order they were made. */
    public static Map<ResourceLocation, Biome> getVanillaBiomes() {
        return Collections.unmodifiableMap(VANILLA);
    }

    /** The biome of a key (a new plain biome is made and kept for keys not listed here). */
    public static Biome byKey(ResourceKey<Biome> key) {
        return BY_KEY.computeIfAbsent(key, k -> {
            Biome biome = new Biome();
            biome.setRegistryName(k.location());
            return biome;
        });
    }

    private static ResourceKey<Biome> register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        ResourceKey<Biome> key = ResourceKey.create(Registry.f_122885_, id);
        VANILLA.put(id, byKey(key));
        return key;
    }

    /** Plains: the biome of a stand-in level unless it is given another. */
    public static final ResourceKey<Biome> PLAINS = register("plains");

    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48148_ = register("f_48148_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48149_ = register("f_48149_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48151_ = register("f_48151_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48152_ = register("f_48152_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48158_ = register("f_48158_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48159_ = register("f_48159_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48166_ = register("f_48166_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48167_ = register("f_48167_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48168_ = register("f_48168_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48170_ = register("f_48170_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48171_ = register("f_48171_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48172_ = register("f_48172_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48174_ = register("f_48174_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48176_ = register("f_48176_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48179_ = register("f_48179_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48194_ = register("f_48194_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48197_ = register("f_48197_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48202_ = PLAINS;
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48203_ = register("f_48203_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48205_ = register("f_48205_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48206_ = register("f_48206_");
    /** SRG constant, one of the rivers of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48208_ = register("f_48208_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48211_ = register("f_48211_");
    /** SRG constant, one of the rivers of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48212_ = register("f_48212_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48217_ = register("f_48217_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48222_ = register("f_48222_");
    /** SRG constant, one of the oceans of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_48225_ = register("f_48225_");
    /** SRG constant, one of the caves of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_151784_ = register("f_151784_");
    /** SRG constant, one of the caves of the mod's fishing groups; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_151785_ = register("f_151785_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186755_ = register("f_186755_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186756_ = register("f_186756_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186757_ = register("f_186757_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186761_ = register("f_186761_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186762_ = register("f_186762_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186763_ = register("f_186763_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186764_ = register("f_186764_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186765_ = register("f_186765_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186766_ = register("f_186766_");
    /** SRG constant, named by the mod's hunter traps; biome not known, id made from the SRG name. */
    public static final ResourceKey<Biome> f_186769_ = register("f_186769_");
}
