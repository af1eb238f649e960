// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.PauseScreen), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.TranslatableComponent;

/** The game menu (Esc in game). The stand-in shows one button, back to the game. */
public class PauseScreen extends net.minecraft.client.gui.screens.Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(new TranslatableComponent(showPauseMenu ? "menu.game" : "menu.paused"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    protected void init() {
        if (showPauseMenu) {
            m_142416_(new Button(f_96543_ / 2 - 102, f_96544_ / 4 + 8, 204, 20,
                new TranslatableComponent("menu.returnToGame"), button -> f_96541_.m_91152_(null)));
        }
    }
}
