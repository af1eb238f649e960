// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.vertex.DefaultVertexFormat), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** Meaning of this SRG name not certain; the mod fills it with position + colour vertices, so it is taken as POSITION_COLOR. */
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
