// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.chat.Style), written from the mod's calls; not the maker's code.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import net.minecraft.ChatFormatting;

/** Colour and formats of a component (immutable). */
public class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    /**
     * The colour is kept as a ChatFormatting, where the game's Style holds a TextColor, and this
     * stub has no font, click, hover or insertion data.
     */
    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** The colour, null when none is set. */
    public ChatFormatting getColor() { return color; }

    public boolean isBold() { return formats.contains(ChatFormatting.BOLD); }
    public boolean isItalic() { return formats.contains(ChatFormatting.ITALIC); }
    public boolean isUnderlined() { return formats.contains(ChatFormatting.UNDERLINE); }
    public boolean isStrikethrough() { return formats.contains(ChatFormatting.STRIKETHROUGH); }
    public boolean isObfuscated() { return formats.contains(ChatFormatting.OBFUSCATED); }
    public boolean isEmpty() { return this.equals(EMPTY); }

    /** A colour replaces the colour, a format is added, RESET clears everything. */
    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return EMPTY;
        if (format.isColor()) return new Style(format, formats);
        EnumSet<ChatFormatting> f = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        f.add(format);
        return new Style(color, f);
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style s = this;
        for (ChatFormatting f : formats) s = s.applyFormat(f);
        return s;
    }

    public Style withColor(ChatFormatting color) {
        return new Style(color, formats);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style && ((Style) o).color == color && ((Style) o).formats.equals(formats);
    }

    @Override
    public int hashCode() { return Objects.hash(color, formats); }

    @Override
    public String toString() { return "Style{color=" + (color == null ? "none" : color.getName()) + ", formats=" + formats + "}"; }
}
