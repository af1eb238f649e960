// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.material.FluidState), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;
    private final boolean source;

    public FluidState(Fluid fluid, boolean source) {
        this.fluid = fluid;
        this.source = source;
    }

    public Fluid getType() {
        return fluid;
    }

    public boolean is(Fluid other) {
        return fluid == other;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    /**
     * Here whether a state is a source comes from the constructor flag; in the game, the fluid's
     * own type decides it.
     */
    public boolean isSource() {
        return source;
    }

    @Override
    public String toString() {
        return "FluidState{" + fluid + (source ? ", source" : "") + "}";
    }
}
