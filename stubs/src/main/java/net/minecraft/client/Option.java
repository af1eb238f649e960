// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.Option), written from the mod's calls; not the maker's code.
package net.minecraft.client;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

/** One setting on an options screen; it makes the widget that edits it. */
public abstract class Option {
    private final Component caption;

    public Option(String captionKey) {
        this.caption = new TranslatableComponent(captionKey);
    }

    public Component getCaption() {
        return caption;
    }

    /** createButton: the host calls this name; it hands on to createButton. */
    public AbstractWidget m_7496_(Options options, int x, int y, int width) {
        return createButton(options, x, y, width);
    }

    public abstract AbstractWidget createButton(Options options, int x, int y, int width);
}
