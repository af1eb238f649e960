// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.ShaderInstance), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer;

/** A shader program, known only by name (nothing is compiled). */
public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ShaderInstance[" + name + "]";
    }
}
