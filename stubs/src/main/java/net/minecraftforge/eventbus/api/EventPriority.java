// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.eventbus.api.EventPriority), written from the mod's calls; not the maker's code.
package net.minecraftforge.eventbus.api;

// Listeners run from HIGHEST to LOWEST.
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
