// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.ForgeHooksClient), written from the mod's calls; not the maker's code.
package net.minecraftforge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** The Forge hook the client uses to render a screen: posts DrawScreenEvent.Pre, then renders the screen unless the event was canceled. */
public class ForgeHooksClient {
    public static void drawScreen(Screen screen, PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.DrawScreenEvent.Pre(screen, poseStack, mouseX, mouseY, partialTick))) {
            screen.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }
}
