// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.inventory.MenuConstructor), written from the mod's calls; not the maker's code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** Makes a menu for a window id and the player's inventory. */
@FunctionalInterface
public interface MenuConstructor {
    AbstractContainerMenu createMenu(int windowId, Inventory inventory, Player player);
}
