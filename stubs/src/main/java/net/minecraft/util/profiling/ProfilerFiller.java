// Stand-in for Minecraft/Forge/Mojang (net.minecraft.util.profiling.ProfilerFiller), written from the mod's calls; not the maker's code.
package net.minecraft.util.profiling;

/** Receives timing sections (push/pop) of the game loop. */
public interface ProfilerFiller {
    void push(String name);

    void pop();
}
