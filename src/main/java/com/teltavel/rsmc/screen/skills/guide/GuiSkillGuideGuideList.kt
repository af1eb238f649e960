/*
 * Scrolling list of the guides in the currently selected category. The getGuides lambda is called
 * every time size, click, render or hover needs the guides, so a category change shows on the next
 * frame with no refresh call. Clicks and drawing are passed to each Guide. When Screen.m_96638_()
 * is true, hovering draws the guide's tooltip in the skill's colours.
 */
package com.teltavel.rsmc.screen.skills.guide

import com.teltavel.rsmc.screen.scrolling.RSMCGuiScrollingList
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.guide.Guide
import com.mojang.blaze3d.vertex.PoseStack

import net.minecraft.client.gui.screens.Screen

class GuiSkillGuideGuideList(
    private val screenSkillGuide: ScreenSkillGuide,
    private val skill: Skill,
    xPos: Int,
    yPos: Int,
    private val getGuides: () -> List<Guide>
) : RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, GUIDE_HEIGHT) {

    override fun getSize(): Int = getGuides().size

    override fun elementClicked(index: Int, button: Int) {
        // getOrNull ignores indices past the end of the current list and does not throw.
        getGuides().getOrNull(index)?.onClick(button)
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        val guide = getGuides().getOrNull(index) ?: return
        guide.render(poses, screenSkillGuide, x, y)
    }

    override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
        if (!Screen.m_96638_()) return
        val guide = getGuides().getOrNull(index) ?: return
        // Extra tooltip lines come from the guide for this particular skill.
        val additional = guide.getAdditionalComponents(skill)
        val colors = skill.colors
        val color1 = colors.first
        val color2 = colors.second
        // Darkened copy of color2 that keeps its alpha
        val color3 = ((color2 and 0xFEFEFE) shr 1) or (color2 and 0xFF000000.toInt())
        // color3 halves each RGB channel of color2. Masking with 0xFEFEFE first stops each
        // channel's low bit from shifting into the next channel; for example, 0xFF80C0FF gives
        // 0xFF40607F.
        guide.tooltip.render(poses, mouseX, mouseY, screenWidth, screenHeight, color1, color2, color3, additional)
    }

    companion object {
        private const val WIDTH = 170
        private const val HEIGHT = 216
        private const val GUIDE_HEIGHT = 18
    }
}
