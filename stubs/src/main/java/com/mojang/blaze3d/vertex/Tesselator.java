// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.vertex.Tesselator), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.vertex;

import java.util.List;

/** One shared builder; end() finishes it and keeps the last batch of vertices so it can be read back. */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    private List<float[]> lastDrawn = List.of();
    private int drawCount;

    /** getInstance */
    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    /** getBuilder */
    public BufferBuilder m_85915_() {
        return builder;
    }

    /** end: "draws" what was built (nothing is shown). */
    public void m_85914_() {
        lastDrawn = builder.finish();
        drawCount++;
    }

    /** Vertices of the last end(), each {x, y, z, r, g, b, a}. */
    public List<float[]> getLastDrawn() {
        return lastDrawn;
    }

    public int getDrawCount() {
        return drawCount;
    }
}
