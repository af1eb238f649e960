// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** A container screen that would also show the player's potion effects beside it (nothing is drawn here). */
public class EffectRenderingInventoryScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<T> {
    public EffectRenderingInventoryScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }
}
