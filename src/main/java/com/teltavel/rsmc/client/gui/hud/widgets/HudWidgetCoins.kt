/*
 * Shows the player's gold pieces as one text line through measureLines and renderLines, rebuilding
 * the line on each call.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import java.awt.Color
import java.text.DecimalFormat
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Player

/** The player's coin pouch (gold pieces). */
class HudWidgetCoins(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    private fun lines(player: Player) = listOf<Component>(TextComponent("${FORMAT.format(player.rsmc.goldPieces)} gp"))

    override fun measure(mc: Minecraft, player: Player) = measureLines(mc, lines(player))

    override fun render(ctx: HudRenderContext) = renderLines(ctx, lines(ctx.player), color)

    companion object {
        // Groups digits in threes with the default locale's separator, e.g. 1234567 as 1,234,567
        // in an English locale; one instance is shared by all coin widgets.
        private val FORMAT = DecimalFormat("#,###")
    }
}
