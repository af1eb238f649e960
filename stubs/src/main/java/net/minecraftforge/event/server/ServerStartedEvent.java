// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.server.ServerStartedEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent(MinecraftServer server) {
        super(server);
    }
}
