/*
 * Draws a plain panel around a SimpleScrollingList, sizing it from row width, height and count
 * plus fixed padding, and forwards scroll and click input to the list. openDefault builds a
 * 180-wide, 18-high, 12-row version and opens it with ScreenRecaller.storeAndOpen, matched by
 * ScreenRecaller.restoreScreen in m_7379_.
 */
package com.teltavel.rsmc.screen.scrolling

import com.teltavel.rsmc.screen.ScreenRecaller
import com.teltavel.rsmc.screen.SimpleScreen
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent

class ScrollingListScreen<T>(
    title: Component,
    elementWidth: Int,
    elementHeight: Int,
    elementCount: Int,
    processor: ScrollingListElementProcessor<T>,
    private val elements: List<T>
) : SimpleScreen(title, elementWidth + X_PADDING * 2, elementCount * elementHeight + Y_PADDING * 2) {
    private val scrollingList = SimpleScrollingList(X_PADDING, Y_PADDING, elementWidth,
        elementHeight, elementCount, processor) { elements }

    companion object {
        private const val X_PADDING: Int = 8
        private const val Y_PADDING: Int = 12

        val SCROLL_HELP = TranslatableComponent("gui.scroll.help")

        fun <T> openDefault(title: Component, processor: ScrollingListElementProcessor<T>, elements: List<T>) {
            ScreenRecaller.storeAndOpen(
                ScrollingListScreen(title, 180, 18, 12, processor, elements)
            )
        }
    }

    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        return scrollingList.mouseScrolled(guiLeft, guiTop, mouseX, mouseY, amount)
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // The superclass handles the click only when no row was hovered on the last drawn frame.
        if (scrollingList.mouseClicked(button)) {
            return true
        }
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7379_() {
        ScreenRecaller.restoreScreen()
    }

    override fun m_7043_(): Boolean {
        return false
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)

        Gui.m_93172_(poses, guiLeft, guiTop, guiRight, guiBottom, 0xFFC6C6C6.toInt())
        Gui.m_93172_(poses, guiLeft + 8, guiTop + Y_PADDING, guiRight - 8, guiBottom - Y_PADDING.toInt(), 0xFF636363.toInt())

        val xCenter = f_96543_ / 2
        // Title goes 3 pixels below the panel top and scroll help 10 above its bottom, both
        // centred on the screen width.
        val i = guiTop + 3

        RenderUtils.drawText(poses, xCenter, i, f_96539_, align = Align.center, color = 0xFF000000.toInt())
        RenderUtils.drawText(poses, xCenter, guiBottom - 10, SCROLL_HELP, align = Align.center, color = 0xFF000000.toInt())

        scrollingList.drawScreen(poses, guiLeft, guiTop, mouseX, mouseY, f_96543_, f_96544_)
    }
}
