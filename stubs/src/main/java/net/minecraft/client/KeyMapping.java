// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.KeyMapping), written from the mod's calls; not the maker's code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A named key binding (GLFW key code, category). KeyboardHandler.keyPress marks the mappings of the pressed
 * key as down and counts their clicks; consumeClick takes one click at a time.
 */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private final int keyCode;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Called by KeyboardHandler for every key event. */
    static void keyEvent(int keyCode, boolean pressed) {
        List<KeyMapping> all;
        synchronized (ALL) {
            all = List.copyOf(ALL);
        }
        for (KeyMapping mapping : all) {
            if (mapping.keyCode == keyCode) {
                if (pressed && !mapping.down) {
                    mapping.clickCount++;
                }
                mapping.down = pressed;
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getKeyCode() {
        return keyCode;
    }

    /** isDown */
    public boolean m_90857_() {
        return isDown();
    }

    public boolean isDown() {
        return down;
    }

    /** consumeClick: true (and one click fewer) while there are clicks not yet taken. */
    public boolean m_90859_() {
        return consumeClick();
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
