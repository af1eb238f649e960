// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.chat.TextComponent), written from the mod's calls; not the maker's code.
package net.minecraft.network.chat;

/** A component with literal text. */
public class TextComponent extends net.minecraft.network.chat.BaseComponent {
    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    public String getText() { return text; }

    @Override
    public String getContents() { return text; }

    /**
     * The style is carried over, unlike the game's plainCopy, which copies only the text.
     */
    @Override
    public TextComponent plainCopy() {
        TextComponent c = new TextComponent(text);
        c.setStyle(getStyle());
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextComponent && ((TextComponent) o).text.equals(text) && super.equals(o);
    }

    @Override
    public int hashCode() { return text.hashCode() * 31 + super.hashCode(); }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "', siblings=" + siblings + ", style=" + getStyle() + "}";
    }
}
