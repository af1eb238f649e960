// Stand-in for Minecraft/Forge/Mojang (net.minecraft.ResourceLocationException), written from the mod's calls; not the maker's code.
package net.minecraft;

/** Thrown for a resource location with characters that are not allowed. */
public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
