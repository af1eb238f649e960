/*
 * Shows skills as fixed-height rows in a scrolling list and remembers the row last chosen with
 * button 0, exposing its skill as currentElement. The base class decides which indices are drawn
 * or hovered, then calls renderElement and elementClicked.
 */
package com.teltavel.rsmc.screen.explamp

import com.teltavel.rsmc.screen.scrolling.RSMCGuiScrollingList
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Gui

class ExpLampSkillsList(xPos: Int, yPos: Int, private val skills: List<Skill>) :
    RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, CATEGORY_HEIGHT)
{
    companion object {
        private const val CATEGORY_HEIGHT: Int = 18
        private const val HEIGHT = 180
        private const val WIDTH = 100
    }

    /**
     * Starts at the first skill; currentElement reads skills[currentIndex], so with an empty
     * skills list that read throws.
     */
    private var currentIndex = 0

    val currentElement get() = skills[currentIndex]

    override fun getSize(): Int {
        return skills.size
    }

    /**
     * Only button 0 changes the selection; other buttons are accepted but ignored.
     */
    override fun elementClicked(index: Int, button: Int) {
        when (button) {
            0 -> currentIndex = index
        }
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        if (index == currentIndex) {
            Gui.m_93172_(poses, x, y, x + WIDTH, y + CATEGORY_HEIGHT, 0x30FFFFFF)
        }

        RenderUtils.drawText(poses, x + 2, y + 5, skills[index].displayName, scaling = Scaling.fit(WIDTH - 4, 1f))
    }

    override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {

    }
}
