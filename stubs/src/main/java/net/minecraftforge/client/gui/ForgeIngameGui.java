// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.gui.ForgeIngameGui), written from the mod's calls; not the maker's code.
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.gui.OverlayRegistry.OverlayEntry;

/**
 * Forge's in-game HUD: a stack of overlays kept in OverlayRegistry. The vanilla elements are registered here
 * (in vanilla drawing order, for the ones the mod names) and draw nothing, as there is no window.
 */
public class ForgeIngameGui extends net.minecraft.client.gui.Gui {
    public static final IIngameOverlay PLAYER_HEALTH_ELEMENT = OverlayRegistry.registerOverlayTop("Player Health", (gui, poseStack, partialTick, width, height) -> { });
    public static final IIngameOverlay ARMOR_LEVEL_ELEMENT = OverlayRegistry.registerOverlayTop("Armor Level", (gui, poseStack, partialTick, width, height) -> { });
    public static final IIngameOverlay FOOD_LEVEL_ELEMENT = OverlayRegistry.registerOverlayTop("Food Level", (gui, poseStack, partialTick, width, height) -> { });
    public static final IIngameOverlay AIR_LEVEL_ELEMENT = OverlayRegistry.registerOverlayTop("Air Level", (gui, poseStack, partialTick, width, height) -> { });
    public static final IIngameOverlay ITEM_NAME_ELEMENT = OverlayRegistry.registerOverlayTop("Item Name", (gui, poseStack, partialTick, width, height) -> { });

    public ForgeIngameGui(Minecraft minecraft) {
        super(minecraft);
    }

    /** Renders every enabled overlay, bottom first, at the GUI-scaled window size. */
    public void render(PoseStack poseStack, float partialTick) {
        int width = f_92986_.m_91268_().m_85445_();
        int height = f_92986_.m_91268_().m_85446_();
        for (OverlayEntry entry : OverlayRegistry.orderedEntries()) {
            if (entry.isEnabled()) {
                entry.getOverlay().render(this, poseStack, partialTick, width, height);
            }
        }
    }
}
