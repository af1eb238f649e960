// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.MenuProvider), written from the mod's calls; not the maker's code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Something that opens a menu. Mod classes override either the SRG or the Mojang name of each
 * member, so each name hands on to the other: an implementer must override one of the two
 * (overriding neither recurses). The host calls the SRG names.
 */
public interface MenuProvider {
    default Component getDisplayName() {
        return m_5446_();
    }

    default Component m_5446_() {
        return getDisplayName();
    }

    default AbstractContainerMenu createMenu(int windowId, Inventory inventory, Player player) {
        return m_7208_(windowId, inventory, player);
    }

    default AbstractContainerMenu m_7208_(int windowId, Inventory inventory, Player player) {
        return createMenu(windowId, inventory, player);
    }
}
