// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.color.item.ItemColor), written from the mod's calls; not the maker's code.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** The tint of an item's texture layer. */
@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
