// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.texture.AbstractTexture), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.TextureUtil;
import java.io.IOException;
import net.minecraft.server.packs.resources.ResourceManager;

/** A texture with an id handed out by the stand-in TextureUtil on first use. */
public abstract class AbstractTexture implements AutoCloseable {
    protected int f_117950_ = -1;

    /** getId */
    public int m_117963_() {
        if (f_117950_ == -1) {
            f_117950_ = TextureUtil.generateTextureId();
        }
        return f_117950_;
    }

    /** releaseId */
    public void m_117964_() {
        if (f_117950_ != -1) {
            TextureUtil.releaseTextureId(f_117950_);
            f_117950_ = -1;
        }
    }

    /** load: the host calls this name; it hands on to load. */
    public void m_6704_(ResourceManager manager) throws IOException {
        load(manager);
    }

    public abstract void load(ResourceManager manager) throws IOException;

    @Override
    public void close() {
        m_117964_();
    }
}
