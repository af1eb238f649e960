package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerSpellBook
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Inventory

class ScreenSpellBook(
    container: ContainerSpellBook,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerSpellBook>(container, playerInventory, name) {
    // The buttons turning to the previous and next book, and below them the book's spells
    override fun m_7856_() {
        super.m_7856_()
        m_142416_(Button(f_97735_ + 8, f_97736_ + 8, 20, 20, TextComponent("<")) { click(ContainerSpellBook.PREVIOUS_BOOK) })
        m_142416_(Button(f_97735_ + 148, f_97736_ + 8, 20, 20, TextComponent(">")) { click(ContainerSpellBook.NEXT_BOOK) })
        menuButtons(f_97735_ + 8, f_97736_ + 32, f_97732_.spells.map { it.displayName }, click = ::click).forEach { m_142416_(it) }
    }

    // The client's menu takes the click first, as in the game's screens (it turns the page shown), then the server's
    private fun click(id: Int) {
        if (f_97732_.m_6366_(f_96541_.f_91074_, id)) f_97732_.clickButton(id)
        m_6575_(f_96541_, f_96543_, f_96544_)
    }
}
