/*
 * Shows the mobile crafting menu with a recipe list drawn over it and a craft button below. The
 * list reads container.results and reports a pick through selectIndex; the craft button sends
 * selectedIndex to the menu as a button id. Clicks and scrolls go to the list first and reach the
 * superclass only when the list does not consume them.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerMobileCrafting
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Inventory

class ScreenMobileCrafting(
    container: ContainerMobileCrafting,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerMobileCrafting>(container, playerInventory, name) {
    /**
     * Starts at 0, so pressing craft before any pick sends index 0.
     */
    var selectedIndex = 0
        private set

    private val recipeList = ScreenMobileCraftingRecipeList(16, 8, this) { container.results }

    // The recipe list's selection; the menu crafts it by index
    fun selectIndex(index: Int) {
        selectedIndex = index
    }

    // Below the recipe list, the button crafting its selection
    override fun m_7856_() {
        super.m_7856_()
        m_142416_(Button(f_97735_ + 16, f_97736_ + 138, 144, 20, TranslatableComponent("gui.mobile.craft")) {
            f_97732_.clickButton(selectedIndex)
        })
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.m_6305_(poses, mouseX, mouseY, partialTicks)
        recipeList.drawScreen(poses, f_97735_, f_97736_, mouseX, mouseY, f_96543_, f_96544_)
    }

    /**
     * The list decides from the mouse button alone; when it returns false the click falls through
     * to the slots.
     */
    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean =
        recipeList.mouseClicked(button) || super.m_6375_(mouseX, mouseY, button)

    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean =
        recipeList.mouseScrolled(f_97735_, f_97736_, mouseX, mouseY, amount) || super.m_6050_(mouseX, mouseY, amount)
}
