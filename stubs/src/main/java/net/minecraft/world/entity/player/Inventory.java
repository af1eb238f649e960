// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.player.Inventory), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A player's inventory: 36 main slots (0-8 the hotbar), 4 armour slots (36-39: feet, legs, chest,
 * head) and the offhand slot (40), with the selected hotbar slot.
 */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);

    /** The selected hotbar slot (0-8). */
    public int selected;

    public final Player player;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.player = player;
        this.f_35978_ = player;
    }

    public static int getSelectionSize() {
        return 9;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < 9;
    }

    public ItemStack getSelected() {
        return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
    }

    public ItemStack getArmor(int slot) {
        return armor.get(slot);
    }

    // ---- Container ---------------------------------------------------------------------------

    @Override
    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return slot < 0 ? ItemStack.EMPTY : list.get(slot);
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < 0) return;
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack == null ? ItemStack.EMPTY : stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public boolean isEmpty() {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack stack : list) {
                if (!stack.isEmpty()) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(amount);
        if (stack.isEmpty()) setItem(slot, ItemStack.EMPTY);
        return taken;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.player == player;
    }

    @Override
    public void clearContent() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.EMPTY);
        }
    }

    // ---- finding and adding ------------------------------------------------------------------

    /** The first empty main slot, or -1. */
    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack present, ItemStack stack) {
        return !present.isEmpty() && ItemStack.isSameItemSameTags(present, stack) && present.isStackable()
                && present.getCount() < present.getMaxStackSize() && present.getCount() < getMaxStackSize();
    }

    /** A slot (selected, offhand, then main) holding the same item and tag with room left, or -1. */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getItem(selected), stack)) return selected;
        if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) {
            if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        }
        return -1;
    }

    /**
     * Adds the stack: first onto stacks of the same item and tag, then into empty main slots.
     * What fits is taken off the given stack. Returns whether anything was added.
     */
    public boolean add(ItemStack stack) {
        return add(-1, stack);
    }

    /** As add(stack), but into the given slot (if it is empty) when slot is not -1. */
    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (slot >= 0) {
            if (!getItem(slot).isEmpty()) return false;
            setItem(slot, stack.copy());
            stack.setCount(0);
            return true;
        }
        if (stack.isDamaged()) {
            int free = getFreeSlot();
            if (free < 0) return false;
            items.set(free, stack.copy());
            stack.setCount(0);
            return true;
        }
        int before = stack.getCount();
        while (!stack.isEmpty()) {
            int target = getSlotWithRemainingSpace(stack);
            if (target < 0) target = getFreeSlot();
            if (target < 0) break;
            ItemStack present = getItem(target);
            if (present.isEmpty()) {
                present = stack.copy();
                present.setCount(0);
                setItem(target, present);
            }
            int room = Math.min(stack.getMaxStackSize(), getMaxStackSize()) - present.getCount();
            int moved = Math.min(room, stack.getCount());
            if (moved <= 0) break;
            present.grow(moved);
            stack.shrink(moved);
        }
        return stack.getCount() < before;
    }

    /** Adds what fits and leaves the rest in the given stack (the world would drop it). */
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
    }

    /** Removes this very stack from whichever slot holds it. */
    public void removeItem(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.EMPTY);
                    return;
                }
            }
        }
    }

    /** Whether some slot holds the same item as the stack. */
    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack present : list) {
                if (!present.isEmpty() && present.sameItem(stack)) return true;
            }
        }
        return false;
    }

    /** How many of the item are in all slots. */
    public int countItem(Item item) {
        int total = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack present = getItem(i);
            if (present.getItem() == item) total += present.getCount();
        }
        return total;
    }

    // ---- saving ------------------------------------------------------------------------------

    /** Writes every non-empty slot (main 0-35, armour as 100-103, offhand as 150) into the list. */
    public ListTag save(ListTag out) {
        saveList(out, items, 0);
        saveList(out, armor, 100);
        saveList(out, offhand, 150);
        return out;
    }

    private static void saveList(ListTag out, NonNullList<ItemStack> list, int offset) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isEmpty()) {
                CompoundTag tag = new CompoundTag();
                tag.putByte("Slot", (byte) (i + offset));
                list.get(i).save(tag);
                out.add(tag);
            }
        }
    }

    /** Replaces the contents with the slots read from a list written by save. */
    public void load(ListTag in) {
        clearContent();
        for (int i = 0; i < in.size(); i++) {
            CompoundTag tag = in.getCompound(i);
            int slot = tag.getByte("Slot") & 255;
            ItemStack stack = ItemStack.of(tag);
            if (stack.isEmpty()) continue;
            if (slot < items.size()) items.set(slot, stack);
            else if (slot >= 100 && slot < 100 + armor.size()) armor.set(slot - 100, stack);
            else if (slot >= 150 && slot < 150 + offhand.size()) offhand.set(slot - 150, stack);
        }
    }
}
