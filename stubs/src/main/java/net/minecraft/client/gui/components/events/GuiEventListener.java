// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.components.events.GuiEventListener), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.components.events;

/**
 * Something on a screen that takes mouse and key input. The host calls the SRG names, which hand on to the
 * Mojang names; the Mojang names hold the default behaviour (nothing handled).
 */
public interface GuiEventListener {
    /** mouseClicked */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return mouseClicked(mouseX, mouseY, button);
    }

    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseScrolled */
    default boolean m_6050_(double mouseX, double mouseY, double amount) {
        return mouseScrolled(mouseX, mouseY, amount);
    }

    default boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        return false;
    }

    /** keyPressed */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return keyPressed(keyCode, scanCode, modifiers);
    }

    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** isMouseOver */
    default boolean m_5953_(double mouseX, double mouseY) {
        return isMouseOver(mouseX, mouseY);
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }
}
