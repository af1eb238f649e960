// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.MinecraftForge), written from the mod's calls; not the maker's code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game bus: game events (players, entities, blocks, ticks, commands, server) and the mod's own events.
    public static final IEventBus EVENT_BUS = new EventBus();
}
