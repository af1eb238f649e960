// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.Difficulty), written from the mod's calls; not the maker's code.
package net.minecraft.world;

import java.util.Locale;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;

    /** The lower-case key of the difficulty, e.g. "normal". */
    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String m_19036_() {
        return getKey();
    }

    public int getId() {
        return ordinal();
    }
}
