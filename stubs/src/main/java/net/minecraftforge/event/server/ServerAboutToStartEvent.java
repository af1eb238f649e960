// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.server.ServerAboutToStartEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
