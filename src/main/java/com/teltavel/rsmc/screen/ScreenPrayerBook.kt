/*
 * Shows the prayer book menu with a toggle button at the top and, below it, a grid of prayer
 * buttons, eight to a row by the menuButtons default.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerPrayerBook
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Inventory

class ScreenPrayerBook(
    container: ContainerPrayerBook,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerPrayerBook>(container, playerInventory, name) {
    // The button switching praying on or off, and below it the book's prayers
    override fun m_7856_() {
        super.m_7856_()
        m_142416_(Button(f_97735_ + 8, f_97736_ + 8, 160, 20, TranslatableComponent("gui.prayer_book.toggle")) {
            // TOGGLE_ACTIVE travels through the same button-id channel as the prayer indices.
            f_97732_.clickButton(ContainerPrayerBook.TOGGLE_ACTIVE)
        })
        // Prayer ids are their indices in the menu's prayers list, counted from 0, so
        // TOGGLE_ACTIVE has to differ from every such index.
        menuButtons(f_97735_ + 8, f_97736_ + 32, f_97732_.prayers.map { it.displayName }, click = f_97732_::clickButton)
            .forEach { m_142416_(it) }
    }
}
