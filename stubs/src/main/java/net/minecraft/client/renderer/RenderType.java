// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.RenderType), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer;

/** A way of drawing block faces, known only by name. */
public class RenderType {
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static RenderType cutoutMipped() {
        return CUTOUT_MIPPED;
    }

    @Override
    public String toString() {
        return "RenderType[" + name + "]";
    }
}
