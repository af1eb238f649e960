// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.inventory.InventoryScreen), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * The player's inventory screen with its recipe book. While the recipe book is open on a screen at least
 * 379 wide, the inventory image moves right to make room for it.
 */
public class InventoryScreen extends net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen<net.minecraft.world.inventory.InventoryMenu> {
    private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();

    public InventoryScreen(Player player) {
        // Builds a new menu, unlike the game, which uses the player's own inventoryMenu.
        super(new InventoryMenu(player.getInventory(), !player.f_19853_.f_46443_, player), player.getInventory(), new TranslatableComponent("container.crafting"));
    }

    @Override
    protected void init() {
        super.init();
        if (recipeBookComponent.m_100385_() && f_96543_ >= 379) {
            f_97735_ += 77;
        }
    }

    /** getRecipeBookComponent */
    public RecipeBookComponent m_5564_() {
        return recipeBookComponent;
    }
}
