// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.platform.TextureUtil), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

/**
 * No GPU: texture ids are numbers handed out in order; prepareImage records the size of an id and binds it,
 * and NativeImage.upload keeps a copy of the image for the bound id, so callers can read back what was uploaded.
 */
public class TextureUtil {
    private static int nextId = 1;
    private static int boundId = 0;
    private static final Map<Integer, int[]> sizes = new HashMap<>();
    private static final Map<Integer, NativeImage> images = new HashMap<>();

    public static synchronized int generateTextureId() {
        return nextId++;
    }

    public static synchronized void releaseTextureId(int id) {
        sizes.remove(id);
        images.remove(id);
        if (boundId == id) {
            boundId = 0;
        }
    }

    /** prepareImage(id, width, height) */
    public static void m_85283_(int id, int width, int height) {
        sizes.put(id, new int[] {width, height});
        images.remove(id);
        boundId = id;
    }

    static synchronized void acceptUpload(int level, NativeImage copy) {
        if (boundId != 0 && level == 0) {
            images.put(boundId, copy);
        }
    }

    /** Width and height given to prepareImage for this id, or null. */
    public static synchronized int[] getPreparedSize(int id) {
        int[] s = sizes.get(id);
        return s == null ? null : s.clone();
    }

    /** The image last uploaded (level 0) to this id, or null. */
    public static synchronized NativeImage getUploadedImage(int id) {
        return images.get(id);
    }
}
