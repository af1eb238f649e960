/*
 * Sizes and draws a list of text lines for the HUD widgets; renderLines draws its background at
 * the size measureLines gives, so the box always matches what the widget reported.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.util.DrawType
import com.teltavel.rsmc.util.RenderUtils
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.Component

// Text widgets of the HUD: lines on a box of the widget's colour, 2 px padding.
private const val LINE_HEIGHT = 10

/**
 * Widest line plus 4, by 10 px per line plus 2: three lines at most 50 px wide give 54 x 32, and
 * no lines take no room.
 */
internal fun measureLines(mc: Minecraft, lines: List<Component>): Pair<Int, Int> =
    if (lines.isEmpty()) 0 to 0
    else lines.maxOf { mc.f_91062_.m_92724_(it.m_7532_()) } + 4 to lines.size * LINE_HEIGHT + 2

internal fun renderLines(ctx: HudRenderContext, lines: List<Component>, color: Color) {
    if (lines.isEmpty()) return
    val (width, height) = measureLines(ctx.mc, lines)
    GuiComponent.m_93172_(ctx.poses, 0, 0, width, height, color.rgb)
    lines.forEachIndexed { i, line ->
        RenderUtils.drawText(ctx.poses, 2, 2 + i * LINE_HEIGHT, line, Colors.COLOR_WHITE, drawType = DrawType.shadow)
    }
}
