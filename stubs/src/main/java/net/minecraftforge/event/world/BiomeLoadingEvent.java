// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.world.BiomeLoadingEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.world;

import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus as a biome loads, for mods to change its generation. */
public class BiomeLoadingEvent extends Event {
    private final BiomeGenerationSettingsBuilder generation;

    public BiomeLoadingEvent(BiomeGenerationSettingsBuilder generation) {
        this.generation = generation;
    }

    public BiomeGenerationSettingsBuilder getGeneration() {
        return generation;
    }
}
