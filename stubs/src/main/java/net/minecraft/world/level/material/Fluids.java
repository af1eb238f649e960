// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.material.Fluids), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("minecraft:empty", false);
    public static final Fluid WATER = new Fluid("minecraft:water", true);
    /** SRG name of {@link #WATER}. */
    public static final Fluid f_76193_ = WATER;
}
