// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.narration.NarratableEntry), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.narration;

/** Marks a screen element that the narrator could read; there is no narrator here. */
public interface NarratableEntry {
}
