// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen.feature.configurations;

/** The settings a feature is placed with. */
public interface FeatureConfiguration {
}
