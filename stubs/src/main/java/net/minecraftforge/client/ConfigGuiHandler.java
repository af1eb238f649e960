// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.ConfigGuiHandler), written from the mod's calls; not the maker's code.
package net.minecraftforge.client;

import java.util.function.BiFunction;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ConfigGuiHandler {
    /**
     * The extension point a mod registers (ModLoadingContext.registerExtensionPoint) to give the Mods list a
     * config screen: a function from the client and the screen to go back to, to the config screen.
     */
    public record ConfigGuiFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {
    }
}
