// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.KeyboardHandler), written from the mod's calls; not the maker's code.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

/** Where key presses enter the client (there is no window; the example or tests call keyPress). */
public class KeyboardHandler {
    /** GLFW action codes. */
    public static final int RELEASE = 0;
    public static final int PRESS = 1;
    public static final int REPEAT = 2;

    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * keyPress(window, key, scanCode, action, modifiers): records the key as held or released (and updates the
     * KeyMappings of that key), lets the open screen handle a press, then posts InputEvent.KeyInputEvent on the Forge bus.
     */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        minecraft.m_91268_().setKeyDown(key, action != RELEASE);
        if (action != REPEAT) {
            KeyMapping.keyEvent(key, action == PRESS);
        }
        Screen screen = minecraft.f_91080_;
        if (screen != null && action != RELEASE) {
            screen.m_7933_(key, scanCode, modifiers);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, scanCode, action, modifiers));
    }
}
