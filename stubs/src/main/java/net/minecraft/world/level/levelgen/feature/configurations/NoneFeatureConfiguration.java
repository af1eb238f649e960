// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.feature.configurations;

/** The configuration of a feature that needs none. */
public class NoneFeatureConfiguration implements FeatureConfiguration {
    public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
}
