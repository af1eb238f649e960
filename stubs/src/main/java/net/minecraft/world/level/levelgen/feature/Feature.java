// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.feature.Feature), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Something placed into a level during generation (no codecs in the stand-in). */
public abstract class Feature<FC extends FeatureConfiguration> extends net.minecraftforge.registries.ForgeRegistryEntry<Feature<?>> {
    /** Places the feature; true if anything was placed. */
    public abstract boolean place(FeaturePlaceContext<FC> context);
}
