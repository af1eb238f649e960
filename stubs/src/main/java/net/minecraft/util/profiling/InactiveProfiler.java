// Stand-in for Minecraft/Forge/Mojang (net.minecraft.util.profiling.InactiveProfiler), written from the mod's calls; not the maker's code.
package net.minecraft.util.profiling;

/** A profiler that records nothing. */
public class InactiveProfiler implements ProfilerFiller {
    /** INSTANCE. */
    public static final InactiveProfiler f_18554_ = new InactiveProfiler();
    public static final InactiveProfiler INSTANCE = f_18554_;

    private InactiveProfiler() {
    }

    @Override
    public void push(String name) {
    }

    @Override
    public void pop() {
    }
}
