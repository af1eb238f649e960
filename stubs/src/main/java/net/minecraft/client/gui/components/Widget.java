// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.components.Widget), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

/** Something a screen renders. There is no window: rendering draws nothing. */
public interface Widget {
    /** render: the host calls this name; it hands on to render. */
    default void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        render(poseStack, mouseX, mouseY, partialTick);
    }

    void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick);
}
