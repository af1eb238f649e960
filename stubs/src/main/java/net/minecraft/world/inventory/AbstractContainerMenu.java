// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.inventory.AbstractContainerMenu), written from the mod's calls; not the maker's code.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An open menu: its kind, window id and the slots it shows. Overridable members exist under SRG and
 * Mojang names; the host calls the SRG name. stillValid has no default of its own, so its two names
 * hand on to each other: a menu overrides one of them.
 */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final NonNullList<Slot> f_38839_ = slots;
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /** broadcastChanges: called each server tick while the menu is open. */
    public void m_38946_() {
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** Adds the slot as the menu's next slot and returns it. */
    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected Slot m_38897_(Slot slot) {
        return addSlot(slot);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public Slot m_38853_(int index) {
        return getSlot(index);
    }

    /** Whether the player may still use the menu. */
    public boolean stillValid(Player player) {
        return m_6875_(player);
    }

    public boolean m_6875_(Player player) {
        return stillValid(player);
    }

    /** removed: the menu was closed for the player. */
    public void m_6877_(Player player) {
    }

    /** clearContainer: on the server, gives the container's stacks back to the player, dropping what does not fit. */
    protected void m_150411_(Player player, Container container) {
        if (player.f_19853_.f_46443_) return;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            player.getInventory().add(stack);
            if (!stack.isEmpty()) player.drop(stack, false);
        }
    }

    /** A button of the menu's screen was clicked (the host calls it on the server with the button's id). */
    public boolean m_6366_(Player player, int id) {
        return clickMenuButton(player, id);
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /** Shift-click on a slot: moves its stack elsewhere; returns what was moved (empty: nothing). */
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public ItemStack m_7648_(Player player, int index) {
        return quickMoveStack(player, index);
    }

    /**
     * Moves as much of the stack as fits into slots start (inclusive) to end (exclusive), backwards if
     * reverse: first onto stacks of the same item and tag, then into empty slots that accept it. The
     * stack shrinks by what was moved. Returns whether anything was moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack present = slot.m_7993_();
                if (present.isEmpty() || !ItemStack.isSameItemSameTags(stack, present)) continue;
                int max = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize());
                int amount = Math.min(max - present.getCount(), stack.getCount());
                if (amount > 0) {
                    present.grow(amount);
                    stack.shrink(amount);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverse ? end - 1 - n : start + n);
            if (!slot.m_7993_().isEmpty() || !slot.mayPlace(stack)) continue;
            int amount = Math.min(slot.getMaxStackSize(stack), stack.getCount());
            slot.m_5852_(stack.split(amount));
            moved = true;
        }
        return moved;
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        return moveItemStackTo(stack, start, end, reverse);
    }
}
