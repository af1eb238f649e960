// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.IItemRenderProperties), written from the mod's calls; not the maker's code.
package net.minecraftforge.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;

/** How an item asks to be drawn; the defaults ask for nothing special. */
public interface IItemRenderProperties {
    IItemRenderProperties DUMMY = new IItemRenderProperties() {
    };

    /** The font for the stack's count and tooltip, or null for the client's font. */
    default Font getFont(ItemStack stack) {
        return null;
    }
}
