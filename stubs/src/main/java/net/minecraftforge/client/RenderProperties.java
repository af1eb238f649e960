// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.RenderProperties), written from the mod's calls; not the maker's code.
package net.minecraftforge.client;

import net.minecraft.world.item.ItemStack;

/**
 * Looks up an item's client render properties. No item in the stand-in registers any (Forge's
 * Item.initializeClient hook does not exist here), so every stack gets the default properties.
 */
public class RenderProperties {
    public static IItemRenderProperties get(ItemStack stack) {
        return IItemRenderProperties.DUMMY;
    }
}
