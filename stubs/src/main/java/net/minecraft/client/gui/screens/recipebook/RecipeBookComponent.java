// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.recipebook.RecipeBookComponent), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens.recipebook;

/** The recipe book beside the inventory; it only keeps whether it is open. */
public class RecipeBookComponent {
    private boolean visible;

    /** isVisible */
    public boolean m_100385_() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
