/*
 * Scrolling list of guide category translation keys that keeps one selected index, drawn with a
 * translucent highlight. Left clicks change the selection, and getCurrentElement exposes it to the
 * guide list.
 */
package com.teltavel.rsmc.screen.skills.guide

import com.teltavel.rsmc.screen.scrolling.RSMCGuiScrollingList
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack

import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.TranslatableComponent

class GuiSkillGuideCategoryList(xPos: Int, yPos: Int, private val categories: List<String>) : RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, CATEGORY_HEIGHT) {

    /**
     * Starts at 0, so getCurrentElement throws if categories is empty.
     */
    private var currentIndex: Int = 0

    fun getCurrentElement(): String = categories[currentIndex]

    override fun getSize(): Int = categories.size

    override fun elementClicked(index: Int, button: Int) {
        // Other buttons leave the selection unchanged.
        if (button == 0) currentIndex = index
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        if (index == currentIndex) Gui.m_93172_(poses, x, y, x + WIDTH, y + CATEGORY_HEIGHT, 0x30FFFFFF.toInt())
        // Text starts 2 pixels into the 64-pixel row and is given 60 pixels to Scaling.fit.
        RenderUtils.drawText(poses, x + 2, y + 5, TranslatableComponent(categories[index]), scaling = Scaling.fit(60, 1.0f))
    }

    /**
     * Categories show nothing on hover.
     */
    override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {}

    companion object {
        private const val WIDTH = 64
        private const val HEIGHT = 216
        private const val CATEGORY_HEIGHT = 18
    }
}
