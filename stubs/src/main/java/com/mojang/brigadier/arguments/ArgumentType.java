// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.arguments.ArgumentType), written from the mod's calls; not the maker's code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads one argument value from the command text. */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
