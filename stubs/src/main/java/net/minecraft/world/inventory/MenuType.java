// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.inventory.MenuType), written from the mod's calls; not the maker's code.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

/** A kind of menu: registered under an id, it makes menus of its kind through its factory. */
public class MenuType<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.inventory.MenuType<?>> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** Makes a menu with the extra data the server sent along (Forge's way of opening a menu). */
    public T create(int windowId, Inventory inventory, FriendlyByteBuf extraData) {
        return factory.create(windowId, inventory, extraData);
    }

    public T create(int windowId, Inventory inventory) {
        return create(windowId, inventory, null);
    }

    @Override
    public String toString() {
        return "MenuType{" + getRegistryName() + "}";
    }
}
