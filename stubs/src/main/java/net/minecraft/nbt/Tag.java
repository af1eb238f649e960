// Stand-in for Minecraft/Forge/Mojang (net.minecraft.nbt.Tag), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_BYTE_ARRAY = 7;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    byte TAG_LONG_ARRAY = 12;
    int TAG_ANY_NUMERIC = 99;

    /** Type id of this tag (one of the TAG_ constants). */
    byte getId();

    /** Deep copy (SRG m_6426_). */
    Tag m_6426_();

    default Tag copy() {
        return m_6426_();
    }

    /** The value as plain text (for a StringTag the string itself, otherwise its SNBT form). */
    default String getAsString() {
        return toString();
    }
}
