// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.vertex.VertexFormat), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "VertexFormat[" + name + "]";
    }

    public enum Mode {
        QUADS;
    }
}
