// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.biome.Biome), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.biome;

/** A biome; the stand-in keeps nothing but its registry name (climate and generation are not modelled). */
public class Biome extends net.minecraftforge.registries.ForgeRegistryEntry<Biome> {
    @Override
    public String toString() {
        return "Biome{" + getRegistryName() + "}";
    }
}
