// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.Message), written from the mod's calls; not the maker's code.
package com.mojang.brigadier;

/** Text of a command message (chat components are messages too). */
public interface Message {
    String getString();
}
