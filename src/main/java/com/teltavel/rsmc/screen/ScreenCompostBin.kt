package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.item.capability.CompostAttribute
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Inventory

class ScreenCompostBin(
    container: ContainerCompostBin,
    playerInventory: Inventory,
    name: Component
) : AbstractContainerScreen<ContainerCompostBin>(container, playerInventory, name) {
    // Beside the bin's window, a row for each attribute: take a point away, add a point (the menu's button ids in order)
    override fun m_7856_() {
        super.m_7856_()
        val labels = CompostAttribute.values().flatMap { listOf(TextComponent("- ${it.name}"), TextComponent("+ ${it.name}")) }
        menuButtons(f_97735_ + f_97726_ + 4, f_97736_, labels, 2, 60, f_97732_::clickButton).forEach { m_142416_(it) }
    }
}
