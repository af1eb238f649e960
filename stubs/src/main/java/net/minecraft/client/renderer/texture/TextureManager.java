// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.texture.TextureManager), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Keeps the registered textures by location; registering loads the texture (into the stand-in TextureUtil). */
public class TextureManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final ResourceManager resourceManager;
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public TextureManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * register(location, texture): loads the texture and keeps it under the location, replacing (and releasing)
     * any other texture there. A texture that fails to load is released and not kept.
     */
    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        try {
            texture.m_6704_(resourceManager);
        } catch (IOException e) {
            LOGGER.warn("Failed to load texture: {} ({})", location, e.toString());
            texture.m_117964_();
            return;
        }
        AbstractTexture old = byPath.put(location, texture);
        if (old != null && old != texture) {
            old.m_117964_();
        }
    }

    /** release(location): forgets the texture there and frees its id. */
    public void m_118513_(ResourceLocation location) {
        AbstractTexture old = byPath.remove(location);
        if (old != null) {
            old.m_117964_();
        }
    }

    /** getTexture(location, default): the texture kept under the location, else the default. */
    public AbstractTexture getTexture(ResourceLocation location, AbstractTexture defaultTexture) {
        return byPath.getOrDefault(location, defaultTexture);
    }
}
