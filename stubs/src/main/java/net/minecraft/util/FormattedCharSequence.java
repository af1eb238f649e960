// Stand-in for Minecraft/Forge/Mojang (net.minecraft.util.FormattedCharSequence), written from the mod's calls; not the maker's code.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Text as styled characters, handed one by one to a sink. */
@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = sink -> true;

    /** Feeds every character to the sink; stops and returns false when the sink returns false. */
    boolean accept(FormattedCharSink sink);

    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            int index = 0;
            while (index < text.length()) {
                int cp = text.codePointAt(index);
                if (!sink.accept(index, style, cp)) return false;
                index += Character.charCount(cp);
            }
            return true;
        };
    }
}
