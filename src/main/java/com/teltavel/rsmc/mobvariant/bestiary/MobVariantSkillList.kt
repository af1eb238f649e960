/*
 * Shows a bestiary list of skill and level pairs, with one 18 px row per pair in a box 128 wide
 * and 72 high, so four rows fit before scrolling. Clicking and hovering a row do nothing.
 */
package com.teltavel.rsmc.mobvariant.bestiary

import com.teltavel.rsmc.screen.scrolling.RSMCGuiScrollingList
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.TranslatableComponent

class MobVariantSkillList(xPos: Int, yPos: Int, private val elements: List<Pair<Skill, Int>>) :
    RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, ELEMENT_HEIGHT) {
    override fun getSize(): Int = elements.size

    override fun elementClicked(index: Int, button: Int) {
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        val element = elements[index]

        // The centre is x + 66, and Scaling.fit uses 124, which leaves 2 px on each side. The
        // translation gets the level first and the skill's display name second.
        RenderUtils.drawText(poses, x + 2 + WIDTH / 2, y + 5, TranslatableComponent("guide.bestiary.skill", element.second, element.first.displayName), scaling = Scaling.fit(WIDTH - 4, 1f), align = Align.center)
    }

    override fun elementMouseOver(
        poses: PoseStack,
        index: Int,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {
    }

    companion object {
        private const val WIDTH = 128
        private const val HEIGHT = 72

        private const val ELEMENT_HEIGHT = 18
    }
}
