// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.gui.IIngameOverlay), written from the mod's calls; not the maker's code.
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

/** One layer of the in-game HUD, rendered by ForgeIngameGui in OverlayRegistry's order while enabled. */
@FunctionalInterface
public interface IIngameOverlay {
    void render(ForgeIngameGui gui, PoseStack poseStack, float partialTick, int width, int height);
}
