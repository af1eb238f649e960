// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.platform.Window), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/**
 * There is no real window: this keeps the window size, the GUI scale and which keys are held down,
 * as set by the example or tests (or by KeyboardHandler.keyPress), for the client code that reads them.
 */
public class Window {
    private int width;
    private int height;
    private int guiScale;
    private final Set<Integer> heldKeys = new HashSet<>();

    public Window(int width, int height, int guiScale) {
        setSize(width, height);
        setGuiScale(guiScale);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGuiScale(int guiScale) {
        if (guiScale < 1) {
            throw new IllegalArgumentException("gui scale must be at least 1");
        }
        this.guiScale = guiScale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGuiScale() {
        return guiScale;
    }

    /** getGuiScaledWidth: the width screens are laid out in. */
    public int m_85445_() {
        return (width + guiScale - 1) / guiScale;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return (height + guiScale - 1) / guiScale;
    }

    public boolean isKeyDown(int keyCode) {
        return heldKeys.contains(keyCode);
    }

    public void setKeyDown(int keyCode, boolean down) {
        if (down) {
            heldKeys.add(keyCode);
        } else {
            heldKeys.remove(keyCode);
        }
    }
}
