// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.chat.TranslatableComponent), written from the mod's calls; not the maker's code.
package net.minecraft.network.chat;

import java.util.Arrays;

/**
 * A component given by a translation key and its arguments. No language files are loaded in the
 * stand-in, so like an untranslated key in the game its text is the key itself; the arguments are kept
 * and can be read with getArgs().
 */
public class TranslatableComponent extends net.minecraft.network.chat.BaseComponent {
    private static final Object[] NO_ARGS = new Object[0];
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key) {
        this(key, NO_ARGS);
    }

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args == null ? NO_ARGS : args;
    }

    /** getKey. */
    public String m_131328_() { return key; }

    public String getKey() { return m_131328_(); }

    public Object[] getArgs() { return args; }

    @Override
    public String getContents() { return key; }

    @Override
    public TranslatableComponent plainCopy() {
        TranslatableComponent c = new TranslatableComponent(key, args.clone());
        c.setStyle(getStyle());
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableComponent && ((TranslatableComponent) o).key.equals(key)
                && Arrays.equals(((TranslatableComponent) o).args, args) && super.equals(o);
    }

    @Override
    public int hashCode() { return (key.hashCode() * 31 + Arrays.hashCode(args)) * 31 + super.hashCode(); }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + key + "', args=" + Arrays.toString(args) + ", siblings=" + siblings + ", style=" + getStyle() + "}";
    }
}
