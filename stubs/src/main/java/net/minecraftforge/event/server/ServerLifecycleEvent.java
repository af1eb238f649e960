// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.server.ServerLifecycleEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

// A stage of the server's life, posted on the game bus (see ServerLifecycleHooks).
public class ServerLifecycleEvent extends Event {
    protected final MinecraftServer server;

    public ServerLifecycleEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
