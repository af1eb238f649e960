package com.teltavel.rsmc.util

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.mojang.blaze3d.vertex.PoseStack
import kotlin.math.roundToInt
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.Component

object RenderUtils {
    private const val TOOLTIP_BACKGROUND = 0xF0100010.toInt()
    private const val TOOLTIP_BORDER = 0x505000FF
    private const val TOOLTIP_LINE_HEIGHT = 10

    private val mc get() = Minecraft.m_91087_()

    /**
     * Draws [text] at ([x], [y]), scaled around that point by [scaling]; [align] tells whether x is its left
     * edge, centre or right edge.
     */
    fun drawText(
        poses: PoseStack,
        x: Int,
        y: Int,
        text: Component,
        color: Int = Colors.COLOR_WHITE,
        scaling: Scaling = Scaling.basic(1f),
        align: Align = Align.left,
        drawType: DrawType = DrawType.normal,
    ) {
        val font = mc.f_91062_
        val width = font.m_92724_(text.m_7532_())
        val scale = scaling.getScale(width)
        val left = when (align) {
            Align.left -> 0f
            Align.center -> -width / 2f
            Align.right -> -width.toFloat()
        }

        poses.m_85836_()
        poses.m_85837_(x.toDouble(), y.toDouble(), 0.0)
        poses.m_85841_(scale, scale, 1f)
        when (drawType) {
            DrawType.normal -> font.m_92889_(poses, text, left, 0f, color)
            DrawType.shadow -> font.m_92763_(poses, text, left, 0f, color)
        }
        poses.m_85849_()
    }

    /**
     * Draws a tooltip box beside the mouse, its lines wrapped at [width].
     */
    fun drawTooltip(
        poses: PoseStack,
        tooltip: List<Component>,
        mouseX: Int,
        mouseY: Int,
        width: Int = 200,
        borderColor: Int = TOOLTIP_BORDER,
    ) {
        if (tooltip.isEmpty()) return
        val font = mc.f_91062_
        val lines = tooltip.flatMap { font.m_92923_(it, width) }
        if (lines.isEmpty()) return

        val boxWidth = lines.maxOf { font.m_92724_(it) }
        val boxHeight = lines.size * TOOLTIP_LINE_HEIGHT - 2
        val window = mc.m_91268_()
        // Right of the mouse, or left of it if it would leave the screen
        var x = mouseX + 12
        if (x + boxWidth + 4 > window.m_85445_()) x = mouseX - 16 - boxWidth
        val y = (mouseY - 12).coerceAtMost(window.m_85446_() - boxHeight - 4).coerceAtLeast(4)
        val border = borderColor or Colors.COLOR_BLACK

        poses.m_85836_()
        poses.m_85837_(0.0, 0.0, 400.0)
        GuiComponent.m_93172_(poses, x - 3, y - 3, x + boxWidth + 3, y + boxHeight + 3, TOOLTIP_BACKGROUND)
        GuiComponent.m_93172_(poses, x - 3, y - 3, x + boxWidth + 3, y - 2, border)
        GuiComponent.m_93172_(poses, x - 3, y + boxHeight + 2, x + boxWidth + 3, y + boxHeight + 3, border)
        GuiComponent.m_93172_(poses, x - 3, y - 2, x - 2, y + boxHeight + 2, border)
        GuiComponent.m_93172_(poses, x + boxWidth + 2, y - 2, x + boxWidth + 3, y + boxHeight + 2, border)
        lines.forEachIndexed { index, line ->
            font.m_92877_(poses, line, x.toFloat(), (y + index * TOOLTIP_LINE_HEIGHT).toFloat(), Colors.COLOR_WHITE)
        }
        poses.m_85849_()
    }

    /**
     * Where a HUD element of the given size goes on screen: anchored to the screen edge or centre named by
     * the config's alignment (horizontal, vertical), then moved by the config's offset in GUI pixels.
     */
    fun getPosition(width: Int, height: Int, config: RSMCConfig.Ui.Config): Pair<Int, Int> {
        val window = mc.m_91268_()
        val (horizontal, vertical) = config.alignment
        val (xOffset, yOffset) = config.offset
        val x = anchor(horizontal.get(), width, window.m_85445_()) + xOffset.get().roundToInt()
        val y = anchor(vertical.get(), height, window.m_85446_()) + yOffset.get().roundToInt()
        return x to y
    }

    private fun anchor(alignment: Enum<*>, size: Int, screenSize: Int): Int =
        when (alignment.name.lowercase()) {
            "left", "top", "start" -> 0
            "right", "bottom", "end" -> screenSize - size
            else -> (screenSize - size) / 2
        }
}
