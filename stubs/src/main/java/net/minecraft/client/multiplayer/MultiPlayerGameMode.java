// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.multiplayer.MultiPlayerGameMode), written from the mod's calls; not the maker's code.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The client's game mode: what the player does is sent to the server, here delivered in-process as the packet would be. */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * handleInventoryButtonClick: the button packet (its id as a byte) reaches the server, where the player's open
     * menu, if it has this container id and is still valid, acts on the button and broadcasts its changes.
     */
    public void m_105208_(int containerId, int buttonId) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || minecraft.f_91074_ == null) return;
        ServerPlayer player = server.getPlayerList().getPlayer(minecraft.f_91074_.getUUID());
        AbstractContainerMenu menu = player == null ? null : player.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.m_6875_(player) && menu.m_6366_(player, (byte) buttonId)) {
            menu.m_38946_();
        }
    }
}
