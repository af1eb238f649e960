// Stand-in for Minecraft/Forge/Mojang (net.minecraft.server.packs.resources.ResourceManager), written from the mod's calls; not the maker's code.
package net.minecraft.server.packs.resources;

/**
 * Declares no methods, unlike the real interface.
 */
public interface ResourceManager {
}
