// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.chat.Component), written from the mod's calls; not the maker's code.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

/** A piece of chat text: own contents plus appended siblings, with a style. */
public interface Component extends com.mojang.brigadier.Message {
    Style getStyle();

    /** This component's own text, without siblings (the key for a translatable one). */
    String getContents();

    List<Component> getSiblings();

    /** A copy with the same contents, style and (copied) siblings. */
    MutableComponent copy();

    /** The whole text: contents followed by every sibling's text. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(getContents());
        for (Component sibling : getSiblings()) sb.append(sibling.getString());
        return sb.toString();
    }

    /** getVisualOrderText: the text as a sequence of styled characters. */
    default FormattedCharSequence m_7532_() {
        return FormattedCharSequence.forward(getString(), getStyle());
    }

    default FormattedCharSequence getVisualOrderText() {
        return m_7532_();
    }
}
