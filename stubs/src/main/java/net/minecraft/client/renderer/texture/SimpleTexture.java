// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.texture.SimpleTexture), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * A texture read from one image. The stand-in has no resource packs: load reads
 * assets/&lt;namespace&gt;/&lt;path&gt; from the classpath (where mod jars keep their assets).
 */
public class SimpleTexture extends net.minecraft.client.renderer.texture.AbstractTexture {
    /** location */
    protected final ResourceLocation f_118129_;

    public SimpleTexture(ResourceLocation location) {
        this.f_118129_ = location;
    }

    @Override
    public void load(ResourceManager manager) throws IOException {
        String path = "assets/" + f_118129_.m_135827_() + "/" + f_118129_.m_135815_();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = SimpleTexture.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                throw new FileNotFoundException(f_118129_.toString());
            }
            try (NativeImage image = NativeImage.m_85058_(in)) {
                TextureUtil.m_85283_(m_117963_(), image.m_84982_(), image.m_85084_());
                image.m_85040_(0, 0, 0, false);
            }
        }
    }
}
