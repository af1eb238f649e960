// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.Gui), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The in-game HUD. The mod only reaches GuiComponent's static draw helpers through this name. */
public class Gui extends net.minecraft.client.gui.GuiComponent {
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }
}
