// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.inventory.MenuAccess), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/** A screen that shows a menu. */
public interface MenuAccess<T extends AbstractContainerMenu> {
    T getMenu();
}
