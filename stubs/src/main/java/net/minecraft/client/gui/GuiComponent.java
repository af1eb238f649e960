// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.GuiComponent), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

/** Drawing helpers. There is no window: draw calls do nothing, but fills are logged (minX, minY, maxX, maxY, color). */
public abstract class GuiComponent {
    public static final java.util.List<int[]> filled = new java.util.ArrayList<>();

    /** fill */
    public static void m_93172_(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color) {
        fill(poseStack, minX, minY, maxX, maxY, color);
    }

    public static void fill(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color) {
        // Logged unsorted, while the real fill swaps reversed corners before drawing.
        filled.add(new int[]{minX, minY, maxX, maxY, color});
    }

    /** blit(poseStack, x, y, u, v, width, height, textureWidth, textureHeight) */
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    /** drawCenteredString */
    public static void m_93215_(PoseStack poseStack, Font font, Component text, int centerX, int y, int color) {
    }

    /** blit(poseStack, x, y, u, v, width, height) */
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
    }
}
