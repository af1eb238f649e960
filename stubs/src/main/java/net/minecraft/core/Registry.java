// Stand-in for Minecraft/Forge/Mojang (net.minecraft.core.Registry), written from the mod's calls; not the maker's code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/** Vanilla's registries; only the registry keys the mod names are here (the values live in the Forge registries). */
public abstract class Registry<T> {
    /** DIMENSION_REGISTRY: key of the registry of levels (dimensions). */
    public static final ResourceKey<Registry<Level>> f_122819_ = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    /** BIOME_REGISTRY: key of the registry of biomes. */
    public static final ResourceKey<Registry<Biome>> f_122885_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Registry<Level>> DIMENSION_REGISTRY = f_122819_;
    public static final ResourceKey<Registry<Biome>> BIOME_REGISTRY = f_122885_;
}
