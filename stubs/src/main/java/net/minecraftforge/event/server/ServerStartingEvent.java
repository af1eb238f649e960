// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.server.ServerStartingEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
