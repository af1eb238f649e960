// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.material.MaterialColor), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.material;

/** The colour a material shows on maps (nothing is drawn here). */
public class MaterialColor {
    public static final MaterialColor NONE = new MaterialColor();
    public static final MaterialColor WOOD = new MaterialColor();
}
