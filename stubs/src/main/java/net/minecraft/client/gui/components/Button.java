// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.components.Button), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A push button: a click (or Enter/Space while it is the focused widget) runs its OnPress. */
public class Button extends net.minecraft.client.gui.components.AbstractWidget {
    protected final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** onPress */
    public void m_5691_() {
        onPress.onPress(this);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // GLFW: 257 Enter, 32 Space, 335 keypad Enter
        if (f_93623_ && f_93624_ && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            m_5691_();
            return true;
        }
        return false;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
