// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.resources.model.ModelBakery), written from the mod's calls; not the maker's code.
package net.minecraft.client.resources.model;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Keeps the model locations asked for and counts texture uploads; no model is read or baked.
 * GenericItems reaches loadTopLevel and processLoading by reflection (by parameter types), and m_119298_ directly.
 */
public class ModelBakery {
    private final Set<ModelResourceLocation> topLevelModels = new LinkedHashSet<>();
    private int mipmapLevels = -1;
    private int textureUploads;

    protected ModelBakery() {
    }

    /** loadTopLevel: asks for the model at this location. */
    private void loadTopLevel(ModelResourceLocation location) {
        topLevelModels.add(location);
    }

    /** processLoading(profiler, mipmapLevels) */
    private void processLoading(ProfilerFiller profiler, int mipmapLevels) {
        this.mipmapLevels = mipmapLevels;
    }

    /** Meaning of this SRG name not certain: taken as uploadTextures(textureManager, profiler), counted here. */
    public void m_119298_(TextureManager textureManager, ProfilerFiller profiler) {
        textureUploads++;
    }

    /** The model locations asked for, in order. */
    public Set<ModelResourceLocation> getTopLevelModels() {
        return java.util.Collections.unmodifiableSet(new LinkedHashSet<>(topLevelModels));
    }

    /** The mipmap level count last given to processLoading, or -1. */
    public int getMipmapLevels() {
        return mipmapLevels;
    }

    public int getTextureUploads() {
        return textureUploads;
    }
}
