// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.levelgen.GenerationStep), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    /** The steps of decorating a chunk, in the order they run (only the step the mod names). */
    public enum Decoration {
        VEGETAL_DECORATION
    }
}
