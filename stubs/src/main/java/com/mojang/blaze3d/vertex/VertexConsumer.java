// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.vertex.VertexConsumer), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

public interface VertexConsumer {
    /** vertex(matrix, x, y, z): starts a vertex at (x, y, z). */
    VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z);

    /** color(r, g, b, a) of the current vertex. */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** endVertex */
    void m_5752_();
}
