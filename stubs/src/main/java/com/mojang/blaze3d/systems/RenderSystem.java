// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.systems.RenderSystem), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * No renderer: this keeps the render state that callers set (shader, shader colour, textures per slot,
 * blend/depth/texture switches) so it can be read back, and draws nothing.
 */
public class RenderSystem {
    private static final PoseStack modelViewStack = new PoseStack();
    private static Supplier<ShaderInstance> shader;
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    private static boolean blend;
    private static boolean depthTest;
    private static boolean texture = true;

    /** getModelViewStack */
    public static PoseStack m_157191_() {
        return modelViewStack;
    }

    /** setShader */
    public static void m_157427_(Supplier<ShaderInstance> supplier) {
        setShader(supplier);
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }

    /** The shader last set (the supplier is asked now), or null. */
    public static ShaderInstance getShader() {
        return shader == null ? null : shader.get();
    }

    /** setShaderColor */
    public static void m_157429_(float r, float g, float b, float a) {
        setShaderColor(r, g, b, a);
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    /** setShaderTexture */
    public static void m_157456_(int slot, ResourceLocation location) {
        setShaderTexture(slot, location);
    }

    public static void setShaderTexture(int slot, ResourceLocation location) {
        shaderTextures.put(slot, location);
    }

    /** The texture last set for this slot, or null. */
    public static ResourceLocation getShaderTextureLocation(int slot) {
        return shaderTextures.get(slot);
    }

    // The four SRG names below are used without a Mojang meaning being certain; they are taken as
    // m_69472_ = disableTexture, m_69478_ = enableBlend, m_69482_ = enableDepthTest, m_69493_ = enableTexture
    // (ScreenSlayer calls enableBlend where its sibling ScreenExpLamp calls m_69478_).
    public static void m_69472_() {
        texture = false;
    }

    public static void m_69478_() {
        enableBlend();
    }

    public static void m_69482_() {
        enableDepthTest();
    }

    public static void m_69493_() {
        texture = true;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static boolean isDepthTestEnabled() {
        return depthTest;
    }

    public static boolean isTextureEnabled() {
        return texture;
    }
}
