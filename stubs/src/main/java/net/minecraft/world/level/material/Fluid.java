// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.material.Fluid), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.material;

/** A kind of fluid. Only still (source) fluid is modelled: each fluid has one state. */
public class Fluid {
    private final String name;
    private final FluidState defaultState;

    public Fluid(String name, boolean hasSource) {
        this.name = name;
        this.defaultState = new FluidState(this, hasSource);
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }

    /** SRG name of {@link #defaultFluidState}. */
    public FluidState m_76145_() {
        return defaultFluidState();
    }

    public boolean isSame(Fluid other) {
        return other == this;
    }

    @Override
    public String toString() {
        return "Fluid{" + name + "}";
    }
}
