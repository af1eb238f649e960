/*
 * Base of the HUD point bars: subclasses supply current and max, and the filters decide
 * visibility. Both measure and render check isVisible, so a hidden bar neither takes room nor
 * draws.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttacks
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.DrawType
import com.teltavel.rsmc.util.RenderUtils
import java.awt.Color
import kotlin.math.roundToInt
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Player

/**
 * A bar of points (as the vanilla health bar, 81 x 9): filled in [color] to current / max, with the numbers on it.
 * Hidden while one of the [filters] says no.
 */
abstract class HudWidgetPointsBase(
    val title: Component,
    override val config: RSMCConfig.Ui.Config,
    val color: Color,
    private val filters: List<(Player) -> Boolean>,
) : HudElement {
    abstract fun getCurrent(player: Player): Float
    abstract fun getMax(player: Player): Float

    /**
     * Every filter must pass; an empty list always shows the bar.
     */
    open fun isVisible(player: Player) = filters.all { it(player) }

    override fun measure(mc: Minecraft, player: Player) = if (isVisible(player)) WIDTH to HEIGHT else 0 to 0

    override fun render(ctx: HudRenderContext) {
        if (!isVisible(ctx.player)) return
        val current = getCurrent(ctx.player)
        val max = getMax(ctx.player)
        // The filled width scales with current / max, clamped to 0..1 and rounded: 15 of 20 gives
        // 60.75, so 61 of 81 px are filled. A max of 0 or less fills nothing.
        val filled = if (max > 0) (WIDTH * (current / max).coerceIn(0f, 1f)).roundToInt() else 0

        GuiComponent.m_93172_(ctx.poses, 0, 0, WIDTH, HEIGHT, BACKGROUND)
        GuiComponent.m_93172_(ctx.poses, 0, 0, filled, HEIGHT, color.rgb)
        // Both numbers are rounded to whole points, e.g. 14.6 and 20 show as 15 / 20.
        val text = TextComponent("${current.roundToInt()} / ${max.roundToInt()}")
        RenderUtils.drawText(ctx.poses, WIDTH / 2, 1, text, Colors.COLOR_WHITE, align = Align.center, drawType = DrawType.shadow)
    }

    companion object {
        const val WIDTH = 81
        const val HEIGHT = 9
        private const val BACKGROUND = 0x7F000000

        /**
         * Filters for callers to pass in: this one passes while m_20159_ is false, and the next
         * passes while SpecialAttacks finds a special attack for the player.
         */
        val RENDER_FILTER_NOT_PASSENGER: (Player) -> Boolean = { !it.m_20159_() }
        val RENDER_FILTER_HAS_SPECIAL_ATTACK: (Player) -> Boolean = { SpecialAttacks.getSpecialAttack(it) != null }
    }
}
