// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.items.IItemHandler), written from the mod's calls; not the maker's code.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

// An inventory seen as numbered slots.
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    // Puts the stack into the slot and returns what did not fit; when simulate is true nothing changes.
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
}
