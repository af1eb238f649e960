// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.GameRenderer), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer;

/** Hands out the built-in shaders, one instance each, by name. */
public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    /** getPositionColorShader */
    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_() {
        return getPositionTexShader();
    }

    public static ShaderInstance getPositionTexShader() {
        return POSITION_TEX;
    }
}
