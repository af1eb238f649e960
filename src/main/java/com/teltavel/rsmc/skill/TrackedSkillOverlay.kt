/*
 * Draws a compact HUD panel for one skill named by skillName: a see-through box sized to its
 * widest text line, a green fill showing progress through the current level, the skill's icon, the
 * effective and current levels, and three lines about xp. The skill is looked up by name and its
 * numbers are read from the player's skill data each time render runs, so the panel shows the
 * latest values. Panels stack through yOffset, which shifts every y coordinate.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.util.DrawType
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import net.minecraft.client.gui.Font
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Player
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.gui.GuiUtils

class TrackedSkillOverlay(val skillName: String) : TrackedOverlay {

    companion object {
        private const val TEXT_START_X = 24
        private const val START_X = 2

        /**
         * Below 1000 the value is rounded to two decimals, so 12.345 becomes 1235 / 100.0 = 12.35;
         * otherwise exp counts whole powers of 1000, so 2500 gives exp 1 and "2.50k", and
         * 3,400,000 gives exp 2 and "3.40M".
         */
        private fun withSuffix(count: Double): String {
            if (count < 1000) return "${(100 * count).roundToInt() / 100.0}"
            val exp = (ln(count) / ln(1000.0)).toInt()
            return String.format("%.2f%c", count / 1000.0.pow(exp.toDouble()), "kMGTPE"[exp - 1])
        }

        /**
         * Groups thousands and keeps at most one decimal, so 12345.67 prints as "12,345.7".
         */
        private val DECIMAL_FORMAT = DecimalFormat("#,###.#")
    }

    /**
     * Resolved through Skills on every access rather than stored, so a name with no registered
     * skill yields null and render draws nothing.
     */
    private val skillBase get() = Skills[skillName]

    @OnlyIn(Dist.CLIENT)
    override fun render(player: Player, poses: PoseStack, font: Font, yOffset: Int) {
        val skillBase = skillBase ?: return

        val skill = player.rsmc.skills[skillBase]

        val percent = skill.levelPercentage
        val xpRemaining = skill.expTilNextLevel
        val effectiveLevel = skill.effectiveLevel
        val currentLevel = skill.currentLevel

        val topString = "${DECIMAL_FORMAT.format(skill.expSinceLastLevel)} xp"
        val bottomString1 = "${DECIMAL_FORMAT.format(percent * 100)}% to level ${currentLevel + 1}"
        val bottomString2 = "${withSuffix(xpRemaining)} xp left"

        // The two lower lines are drawn at half scale by drawTextWithShadow, which is why their
        // values are halved before the widest of the three sets the box's text width.
        val topWidth = font.m_92895_(topString)
        val bottomWidth1 = font.m_92895_(bottomString1) / 2
        val bottomWidth2 = font.m_92895_(bottomString2) / 2

        val sqWidth = intArrayOf(topWidth, bottomWidth1, bottomWidth2).maxOrNull()!!

        // ARGB colours with a low alpha byte, so both the background and the progress fill stay
        // see-through.
        val transparentBlack = 0x40000000
        val green = 0x4000FF00

        // Draws background
        GuiUtils.drawGradientRect(
            poses.m_85850_().m_85861_(), 0,
            START_X,
            START_X + yOffset,
            START_X + sqWidth + TEXT_START_X,
            START_X + 22 + yOffset,
            transparentBlack,
            transparentBlack
        )

        // Draw green partial fill for percent of level
        val level = (((START_X + TEXT_START_X + sqWidth) * percent)).roundToInt()
        // level is the fill's right edge, scaled against the box's right edge; with sqWidth 50 and
        // percent 0.5 it is round(76 * 0.5) = 38, and at zero progress no fill is drawn.
        if (level > 0) {
            GuiUtils.drawGradientRect(
                poses.m_85850_().m_85861_(),
                0,
                START_X,
                START_X + yOffset,
                level,
                START_X + 22 + yOffset,
                green,
                green
            )
        }

        // The xp line is drawn at full size near the top, the two half-scale lines at y 12 and 17
        // beneath it.
        font.m_92750_(poses, topString, TEXT_START_X.toFloat(), START_X + 2f + yOffset, 0xFFFFFF)
        drawTextWithShadow(poses, TEXT_START_X, START_X + 12 + yOffset, 0xFFFFFF, bottomString1)
        drawTextWithShadow(poses, TEXT_START_X, START_X + 17 + yOffset, 0xFFFFFF, bottomString2)

        // The icon is drawn before the level numbers so that the numbers sit over it, near its top
        // and bottom.
        skillBase.render(poses, START_X + 2, START_X + 2 + yOffset)

        // Green when the effective level is above the current level, red when below it, white when
        // they are equal.
        val color = when {
            effectiveLevel > currentLevel -> Colors.green.base
            effectiveLevel < currentLevel -> Colors.red.base
            else -> 0xFFFFFF
        }
        drawTextWithShadow(poses, START_X + 2, START_X + 2 + yOffset, color, effectiveLevel.toString())
        drawTextWithShadow(poses, START_X + 2, START_X + 16 + yOffset, 0xFFFFFF, currentLevel.toString())
    }

    /**
     * Every small label uses half scaling and a shadow, with the text wrapped in a TextComponent
     * for RenderUtils.
     */
    private fun drawTextWithShadow(poses: PoseStack, x: Int, y: Int, color: Int, text: String) {
        RenderUtils.drawText(
            poses,
            x, y,
            text = TextComponent(text),
            color = color,
            scaling = Scaling.half,
            drawType = DrawType.shadow
        )
    }
}
