// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.entity.ItemRenderer), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;

/** Draws item icons in GUIs; there is no window, so nothing is drawn. */
public class ItemRenderer {
    public void renderAndDecorateItem(ItemStack stack, int x, int y) {
    }

    public void renderGuiItemDecorations(Font font, ItemStack stack, int x, int y) {
    }
}
