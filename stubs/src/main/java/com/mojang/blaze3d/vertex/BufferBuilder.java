// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.vertex.BufferBuilder), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects vertices between begin and Tesselator.end. Each finished vertex is kept as {x, y, z, r, g, b, a}
 * (coordinates as given, not transformed: there is no renderer).
 */
public class BufferBuilder implements com.mojang.blaze3d.vertex.VertexConsumer {
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    /** begin(mode, format) */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) {
            throw new IllegalStateException("Already building!");
        }
        building = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
        current = null;
    }

    @Override
    public VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z) {
        // The matrix argument is ignored here; in Minecraft the position is transformed by it.
        current = new float[] {x, y, z, 255, 255, 255, 255};
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        if (current == null) {
            throw new IllegalStateException("color before vertex");
        }
        current[3] = r;
        current[4] = g;
        current[5] = b;
        current[6] = a;
        return this;
    }

    @Override
    public void m_5752_() {
        if (current == null) {
            throw new IllegalStateException("endVertex before vertex");
        }
        vertices.add(current);
        current = null;
    }

    /** Ends building; returns the vertices collected since begin. */
    List<float[]> finish() {
        if (!building) {
            throw new IllegalStateException("Not building!");
        }
        building = false;
        return new ArrayList<>(vertices);
    }

    public boolean building() {
        return building;
    }

    public VertexFormat.Mode getMode() {
        return mode;
    }

    public VertexFormat getFormat() {
        return format;
    }
}
