/*
 * Shows the charming table menu with a grid of charm buttons beside it, four to a row, each
 * sending its charm's index to the menu.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCharmingTable
import com.teltavel.rsmc.magic.charm.Charms
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenCharmingTable(
    container: ContainerCharmingTable,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerCharmingTable>(container, playerInventory, name) {
    // The charms to choose from, beside the table's window
    override fun m_7856_() {
        super.m_7856_()
        // The ids are positions in Charms.getAllItems(), so that list's order must match the order
        // the menu expects.
        menuButtons(f_97735_ + f_97726_ + 4, f_97736_, Charms.getAllItems().map { it.displayName }, 4, click = f_97732_::clickButton)
            .forEach { m_142416_(it) }
    }
}
