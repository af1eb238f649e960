// Stand-in for Minecraft/Forge/Mojang (net.minecraft.nbt.StringTag), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

public class StringTag implements net.minecraft.nbt.Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    /** valueOf. */
    public static StringTag m_129297_(String data) {
        if (data == null) throw new NullPointerException("Null string not allowed");
        return new StringTag(data);
    }

    public static StringTag valueOf(String data) {
        return m_129297_(data);
    }

    @Override
    public byte getId() { return TAG_STRING; }

    @Override
    public StringTag m_6426_() { return this; } // immutable

    @Override
    public StringTag copy() { return this; }

    @Override
    public String getAsString() { return data; }

    /** SNBT form: the string in double quotes, with quotes and backslashes escaped. */
    @Override
    public String toString() { return quote(data); }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag && ((StringTag) o).data.equals(data);
    }

    @Override
    public int hashCode() { return data.hashCode(); }
}
