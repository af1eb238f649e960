package com.teltavel.rsmc.screen

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.network.chat.Component
import net.minecraft.world.inventory.AbstractContainerMenu

// A click on the menu's button goes to the server's menu through the game mode, as the game's screens send it
fun AbstractContainerMenu.clickButton(id: Int) {
    Minecraft.m_91087_().f_91072_.m_105208_(containerId, id)
}

// A button for each of the labels, [columns] to a row from (left, top); a click passes on the label's index
fun menuButtons(left: Int, top: Int, labels: List<Component>, columns: Int = 8, width: Int = 20, click: (Int) -> Unit) =
    labels.mapIndexed { i, label ->
        Button(left + i % columns * (width + 2), top + i / columns * 22, width, 20, label) { click(i) }
    }
