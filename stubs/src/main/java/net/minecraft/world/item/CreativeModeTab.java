// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.CreativeModeTab), written from the mod's calls; not the maker's code.
package net.minecraft.world.item;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

/** A creative inventory tab: a label, an icon the subclass makes, and the items that list themselves in it. */
public abstract class CreativeModeTab {
    private final String label;
    private ItemStack icon = ItemStack.EMPTY;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    public String getRecipeFolderName() {
        return label;
    }

    public Component getDisplayName() {
        return new TranslatableComponent("itemGroup." + label);
    }

    /** Makes the tab's icon stack (asked once, then kept). */
    public abstract ItemStack makeIcon();

    public ItemStack getIconItem() {
        if (icon.isEmpty()) icon = makeIcon();
        return icon;
    }

    /** Every registered item adds the stacks it shows in this tab. */
    public void fillItemList(NonNullList<ItemStack> items) {
        for (Item item : net.minecraftforge.registries.ForgeRegistries.ITEMS.getValues()) {
            item.m_6787_(this, items);
        }
    }

    @Override
    public String toString() {
        return "CreativeModeTab{" + label + "}";
    }
}
