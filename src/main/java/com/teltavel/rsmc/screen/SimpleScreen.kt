package com.teltavel.rsmc.screen

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

/**
 * A screen with an [xSize] x [ySize] window centred on it; [drawBackground] blits the bound texture there.
 */
open class SimpleScreen(title: Component, protected val xSize: Int, protected val ySize: Int) : Screen(title) {
    val guiLeft: Int
        @JvmName("guiLeft") get() = (f_96543_ - xSize) / 2
    val guiTop: Int
        @JvmName("guiTop") get() = (f_96544_ - ySize) / 2
    val guiRight get() = guiLeft + xSize
    val guiBottom get() = guiTop + ySize

    fun getGuiLeft() = guiLeft
    fun getGuiTop() = guiTop

    fun drawBackground(poses: PoseStack) {
        m_93228_(poses, guiLeft, guiTop, 0, 0, xSize, ySize)
    }

    fun inScreen(x: Int, y: Int) = x in guiLeft until guiRight && y in guiTop until guiBottom

    // Screens are opened over each other with ScreenRecaller.storeAndOpen; closing goes back to the one below.
    override fun m_7379_() {
        ScreenRecaller.restoreScreen()
    }
}
