// Stand-in for Minecraft/Forge/Mojang (com.mojang.math.Matrix4f), written from the mod's calls; not the maker's code.
package com.mojang.math;

/** A 4x4 float matrix; only handed to drawing calls, which draw nothing here. */
public class Matrix4f {
    public Matrix4f() {
    }
}
