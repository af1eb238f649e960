// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.chat.MutableComponent), written from the mod's calls; not the maker's code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** A component whose siblings and style can be changed. */
public interface MutableComponent extends net.minecraft.network.chat.Component {
    MutableComponent setStyle(Style style);

    /** append: adds a sibling, returns this. */
    MutableComponent m_7220_(Component sibling);

    default MutableComponent append(Component sibling) {
        return m_7220_(sibling);
    }

    default MutableComponent append(String text) {
        return m_7220_(new TextComponent(text));
    }

    /** withStyle: applies a colour or format to this component's style, returns this. */
    default MutableComponent m_130940_(ChatFormatting format) {
        return setStyle(getStyle().applyFormat(format));
    }

    default MutableComponent withStyle(ChatFormatting format) {
        return m_130940_(format);
    }

    default MutableComponent withStyle(ChatFormatting... formats) {
        return setStyle(getStyle().applyFormats(formats));
    }

    default MutableComponent withStyle(Style style) {
        return setStyle(style);
    }
}
