// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.Container), written from the mod's calls; not the maker's code.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A fixed number of item slots. Implementers supply size, getItem and setItem (Mojang names);
 * the rest is computed from those. The SRG names hand on to the Mojang ones.
 */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default int m_6643_() {
        return getContainerSize();
    }

    default ItemStack m_8020_(int slot) {
        return getItem(slot);
    }

    default void m_6836_(int slot, ItemStack stack) {
        setItem(slot, stack);
    }

    /** Whether the stack may be put into the slot (the host asks through m_7013_). */
    default boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }

    default boolean m_7013_(int slot, ItemStack stack) {
        return canPlaceItem(slot, stack);
    }

    default int getMaxStackSize() {
        return 64;
    }

    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) {
            if (!getItem(i).isEmpty()) return false;
        }
        return true;
    }

    /** Takes up to amount items out of the slot and returns them. */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(amount);
        if (stack.isEmpty()) setItem(slot, ItemStack.EMPTY);
        setChanged();
        return taken;
    }

    /** Empties the slot and returns what was in it. */
    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    default void setChanged() {
    }

    default boolean stillValid(Player player) {
        return true;
    }

    default void clearContent() {
        for (int i = 0; i < getContainerSize(); i++) {
            setItem(i, ItemStack.EMPTY);
        }
    }
}
