// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.network.IContainerFactory), written from the mod's calls; not the maker's code.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

// Makes a menu on the client from the window id, the player's inventory and the extra data the server sent.
public interface IContainerFactory<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
    T create(int windowId, Inventory inv, FriendlyByteBuf data);

    default T create(int windowId, Inventory inv) {
        return create(windowId, inv, null);
    }
}
