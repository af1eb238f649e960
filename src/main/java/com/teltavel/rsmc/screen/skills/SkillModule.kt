/*
 * Draws one skill's tile in the skills grid and handles its tooltip and clicks. The Skill draws
 * its own icon first. The effective level is then right-aligned above the current level at 0.75
 * scale, with a one-pixel divider between them. The tooltip is rebuilt from the SkillInstance on
 * every read. Button 1 toggles tracking, and button 0 either requests a leaderboard or opens the
 * guide screen, depending on Screen.m_96638_().
 */
package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.TrackSkillMessage
import com.teltavel.rsmc.packets.leaderboard.RequestSkillLeaderboard
import com.teltavel.rsmc.screen.ScreenRecaller
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.util.DrawType
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack

import java.text.DecimalFormat

import kotlin.math.roundToInt

import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class SkillModule(override val color: Int,
                  private val skillInstance: SkillInstance,
                  private val skillBase: Skill) : SkillGuiModule {

    override fun render(poses: PoseStack, x: Int, y: Int) {
        skillBase.render(poses, x, y)
        val topLevel = skillInstance.effectiveLevel.toString()
        val bottomLevel = skillInstance.currentLevel.toString()
        // Widths are measured at full size and multiplied by LEVEL_SCALE because the text is drawn
        // at that scale; for example, a measured width of 12 becomes 9, so the number still ends
        // at rectStartX.
        val topWidth = (Minecraft.m_91087_().f_91062_.m_92895_(topLevel) * LEVEL_SCALE).roundToInt()
        val bottomWidth = (Minecraft.m_91087_().f_91062_.m_92895_(bottomLevel) * LEVEL_SCALE).roundToInt()
        // rectStartX is the shared right edge for both numbers and the divider, and each string
        // starts at that edge minus its scaled width.
        val rectStartX = x + 33
        val rectStartY = y + 8

        drawTextWithShadow(poses, rectStartX - topWidth, y + 1, topLevel)
        drawTextWithShadow(poses, rectStartX - bottomWidth, y + 10, bottomLevel)
        // The divider covers only the width of the bottom number and is one pixel tall at y + 8,
        // between the rows at y + 1 and y + 10.
        Gui.m_93172_(poses, rectStartX - bottomWidth, rectStartY, rectStartX, rectStartY + 1, 0xFF666666.toInt())
    }

    private fun drawTextWithShadow(poses: PoseStack, x: Int, y: Int, text: String) {
        RenderUtils.drawText(poses, x, y, TextComponent(text),
                Colors.red.base, scaling, drawType = DrawType.shadow)
    }

    /**
     * This is a getter, so every read takes fresh values from skillInstance and the tooltip
     * follows level and XP changes. Each XP figure is formatted to a string and spread as a
     * single-element array into the vararg arguments.
     */
    override val tooltip: List<MutableComponent> get() = listOf(
            TranslatableComponent(
                    "tooltip.skill.current_level",
                    skillBase.displayName,
                    skillInstance.currentLevel
            ),
            TranslatableComponent(
                    "tooltip.skill.xp_to_level",
                    *decimalFormat.format(skillInstance.expTilNextLevel).let { arrayOf(it) }
            ),
            TranslatableComponent(
                    "tooltip.skill.total_xp",
                    *decimalFormat.format(skillInstance.totalExperience).let { arrayOf(it) }
            ).m_130940_(ChatFormatting.AQUA),
            TranslatableComponent(
                    "tooltip.skill.bonus_xp",
                    *decimalFormat.format(skillInstance.bonusExperience).let { arrayOf(it) }
            ).m_130940_(ChatFormatting.GREEN)
    )

    override fun click(skills: ScreenSkills, player: Player, mouseButton: Int): Boolean {
        // Any button other than 0 or 1 returns false, so the caller can handle it elsewhere.
        return when (mouseButton) {
            1 -> {
                // Tracking is flipped in the client's skill data, and the skill's name is also
                // sent to the server.
                player.getRsmc().skills.toggleTracked(skillBase)
                RSMCPacketHandler.sendToServer(TrackSkillMessage(skillBase.name))

                return true
            }
            0 -> {
                // When Screen.m_96638_() is true, a left click requests this skill's leaderboard
                // and does not open the guide; otherwise the guide is opened through
                // ScreenRecaller.storeAndOpen.
                if (Screen.m_96638_()) {
                    RSMCPacketHandler.sendToServer(RequestSkillLeaderboard(skillBase))
                } else {
                    ScreenRecaller.storeAndOpen(ScreenSkillGuide(skillInstance, skillBase,
                            TranslatableComponent("gui.skill_guide", skillBase.displayName)
                    ))
                }
                return true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Groups thousands and keeps at most one decimal place; for example, 12345.67 formats as
         * 12,345.7 under an English default locale.
         */
        private val decimalFormat = DecimalFormat("#,###.#")
        private const val LEVEL_SCALE = 0.75f
        private val scaling = Scaling.basic(LEVEL_SCALE)
    }

}
