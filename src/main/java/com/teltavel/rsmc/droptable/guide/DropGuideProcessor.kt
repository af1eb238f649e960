/*
 * Draws drop-guide rows in a scrolling list and forwards their clicks to the drop provider. When
 * the mouse is over a row, it may show the guide's current tooltip together with the guide's extra
 * lines.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.screen.scrolling.ScrollingListElementProcessor
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.Screen

object DropGuideProcessor : ScrollingListElementProcessor<DropGuide> {

    override fun render(poses: PoseStack, element: DropGuide, x: Int, y: Int) {
        element.provider.renderExtra(poses, x, y)
        // The title starts 42 pixels right of the row origin, to the right of what the provider
        // draws, and is scaled to fit within 120 pixels.
        RenderUtils.drawText(poses, x + 42, y + 5, element.title, scaling = Scaling.fit(120, 1f))
    }


    override fun onClick(element: DropGuide, button: Int) {
        element.provider.onClick(button, element.title)
    }

    override fun mouseOver(
        poses: PoseStack,
        element: DropGuide,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {

        // Don't render tooltip item definitions by default
        if (!Screen.m_96638_()) {
            return
        }

        // A guide whose provider gave no tooltips shows nothing.
        val tooltip = element.getTooltip() ?: return
        val color1 = -0x1000000
        val color2 = 0xffffff
        val color3 = (color2 and 0xfefefe shr 1 or (color2 and -0x1000000) and -0x1000000)
        // The guide's weight, tail and chance lines are passed in for display with the tooltip.
        tooltip.render(poses, mouseX, mouseY, screenWidth, screenHeight, color1, color2, color3, element.additionalComponents)
    }
}
