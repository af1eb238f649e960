// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.inventory.Slot), written from the mod's calls; not the maker's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * One slot of a menu: a view of one slot of a container, at a screen position. Overridable members
 * exist under SRG and Mojang names; the host calls the SRG name, which hands on to the Mojang one.
 */
public class Slot {
    private final int slot;
    public final Container container;
    /** The slot's index in its menu (set when the menu adds it). */
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() {
        return slot;
    }

    public ItemStack getItem() {
        return container.m_8020_(slot);
    }

    public ItemStack m_7993_() {
        return getItem();
    }

    public boolean hasItem() {
        return !m_7993_().isEmpty();
    }

    /** Puts the stack into the container slot and marks it changed. */
    public void set(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_5852_(ItemStack stack) {
        set(stack);
    }

    public void setChanged() {
        container.setChanged();
    }

    public void m_6654_() {
        setChanged();
    }

    /** Whether the stack may be put here (as the container allows). */
    public boolean mayPlace(ItemStack stack) {
        return container.m_7013_(slot, stack);
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public int getMaxStackSize() {
        return container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    /** Takes up to amount items out of the slot. */
    public ItemStack remove(int amount) {
        return container.removeItem(slot, amount);
    }

    public void onTake(Player player, ItemStack stack) {
        m_6654_();
    }
}
