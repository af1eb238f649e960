// Stand-in for Minecraft/Forge/Mojang (net.minecraft.util.FormattedCharSink), written from the mod's calls; not the maker's code.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Receives the characters of a FormattedCharSequence. */
@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int index, Style style, int codePoint);
}
