// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.platform.NativeImage), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * An image in memory: width, height and ARGB pixels, read from a PNG (or any format javax.imageio reads).
 * There is no GPU: upload hands a copy of the pixels to {@link TextureUtil}, which keeps it for the bound texture id.
 */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    private NativeImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /** read(InputStream): decodes the stream with javax.imageio. */
    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) {
            throw new IOException("not a readable image");
        }
        int w = img.getWidth();
        int h = img.getHeight();
        return new NativeImage(w, h, img.getRGB(0, 0, w, h, null, 0, w));
    }

    /** getWidth */
    public int m_84982_() {
        return width;
    }

    /** getHeight */
    public int m_85084_() {
        return height;
    }

    /** ARGB colour of one pixel (for readers of the stand-in). */
    public int getPixelARGB(int x, int y) {
        checkOpen();
        return pixels[y * width + x];
    }

    /** upload(level, xOffset, yOffset, mipmap): hands a copy of the pixels to the texture id last prepared/bound. */
    public void m_85040_(int level, int xOffset, int yOffset, boolean mipmap) {
        checkOpen();
        TextureUtil.acceptUpload(level, new NativeImage(width, height, pixels.clone()));
    }

    public boolean isClosed() {
        return pixels == null;
    }

    private void checkOpen() {
        if (pixels == null) {
            throw new IllegalStateException("Image is not allocated.");
        }
    }

    @Override
    public void close() {
        pixels = null;
    }
}
