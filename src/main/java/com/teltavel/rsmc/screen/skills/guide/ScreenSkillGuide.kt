/*
 * Skill guide screen with a category list on the left and a guide list beside it, drawn over a 256
 * by 240 textured panel. The guide list gets its contents from skillGuide for whichever category
 * the category list has selected, and that lambda is the only link between the two lists. Scroll
 * and click events go to the category list first and then the guide list, stopping at the first
 * one that handles them.
 */
package com.teltavel.rsmc.screen.skills.guide

import com.teltavel.rsmc.screen.SimpleScreen
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.guide.SkillGuide
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack

import net.minecraft.client.renderer.GameRenderer
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation

class ScreenSkillGuide(val skill: SkillInstance, skillBase: Skill, title: Component) : SimpleScreen(title, X_SIZE, Y_SIZE) {

    private val skillGuide: SkillGuide = skillBase.skillGuide

    private val categoryList = GuiSkillGuideCategoryList(8, 12, skillGuide.getCategories())
    /**
     * Declared after categoryList because the lambda reads it every time the guide list asks for
     * its guides.
     */
    private val guideList = GuiSkillGuideGuideList(this, skillBase, 78, 12) { skillGuide.getGuides(categoryList.getCurrentElement()) }

    override fun m_6050_(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        // Both lists get the panel's left and top, so they can place themselves relative to it.
        if (categoryList.mouseScrolled(getGuiLeft(), getGuiTop(), mouseX, mouseY, amount)) return true
        if (guideList.mouseScrolled(getGuiLeft(), getGuiTop(), mouseX, mouseY, amount)) return true
        return false
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (categoryList.mouseClicked(button)) return true
        if (guideList.mouseClicked(button)) return true
        // Clicks that neither list takes fall through to the superclass.
        return super.m_6375_(mouseX, mouseY, button)
    }

    override fun m_7043_(): Boolean = false

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTicks: Float) {
        m_7333_(poses)
        // BACKGROUND is passed to RenderSystem before drawBackground, and this order must be kept
        // so the panel is drawn with it.
        RenderSystem.m_157427_ { GameRenderer.m_172817_() }
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f)
        RenderSystem.m_157456_(0, BACKGROUND)
        drawBackground(poses)

        val xCenter = f_96543_ / 2
        // The title sits 3 pixels below the panel top and the scroll hint 229 pixels down, near
        // the bottom of the 240-pixel panel. Both are centred on half of f_96543_.
        RenderUtils.drawText(poses, xCenter, getGuiTop() + 3, this.f_96539_, -0x1000000, align = Align.center)
        RenderUtils.drawText(poses, xCenter, getGuiTop() + 229, TranslatableComponent("gui.scroll.help"), -0x1000000, align = Align.center)

        // The lists are drawn last so they sit above the panel and text. They receive the panel
        // origin here, along with the fixed positions they were built with (8, 12 and 78, 12).
        categoryList.drawScreen(poses, getGuiLeft(), getGuiTop(), mouseX, mouseY, f_96543_, f_96544_)
        guideList.drawScreen(poses, getGuiLeft(), getGuiTop(), mouseX, mouseY, f_96543_, f_96544_)
    }

    companion object {
        private val BACKGROUND = ResourceLocation("rsmc", "textures/gui/skill_guide.png")
        private const val X_SIZE = 256
        private const val Y_SIZE = 240
    }

}
