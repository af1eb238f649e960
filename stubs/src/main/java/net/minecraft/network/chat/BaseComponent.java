// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.chat.BaseComponent), written from the mod's calls; not the maker's code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

/** Keeps the siblings and the style of a component. */
public abstract class BaseComponent implements net.minecraft.network.chat.MutableComponent {
    protected final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    /** A copy of this component without siblings, same style. */
    public abstract BaseComponent plainCopy();

    @Override
    public Style getStyle() { return style; }

    @Override
    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public List<Component> getSiblings() { return siblings; }

    @Override
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent copy() {
        BaseComponent copy = plainCopy();
        for (Component s : siblings) copy.siblings.add(s.copy());
        copy.setStyle(style);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseComponent)) return false;
        BaseComponent c = (BaseComponent) o;
        return siblings.equals(c.siblings) && style.equals(c.style);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(style, siblings); }
}
