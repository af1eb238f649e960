// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.exceptions.CommandExceptionType), written from the mod's calls; not the maker's code.
package com.mojang.brigadier.exceptions;

/** Marker for the kinds of command errors. */
public interface CommandExceptionType {
}
