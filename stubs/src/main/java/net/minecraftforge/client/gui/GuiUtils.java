// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.gui.GuiUtils), written from the mod's calls; not the maker's code.
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;

/** Forge drawing helpers; there is no window, so they draw nothing. */
public class GuiUtils {
    public static void drawGradientRect(Matrix4f matrix, int zLevel, int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    public static void drawTexturedModalRect(PoseStack poseStack, int x, int y, int u, int v, int width, int height, float zLevel) {
    }
}
