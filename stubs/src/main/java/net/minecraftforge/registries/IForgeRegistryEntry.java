// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.registries.IForgeRegistryEntry), written from the mod's calls; not the maker's code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();
}
