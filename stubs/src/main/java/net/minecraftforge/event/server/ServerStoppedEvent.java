// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.server.ServerStoppedEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) {
        super(server);
    }
}
