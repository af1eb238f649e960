/*
 * Lists one text line per cooldown still running. The lines are built fresh on each measure and
 * render from the player's cooldown map of key to end time, compared with the level's m_46467_
 * value.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

/** The player's running cooldowns, each with the seconds left. */
class HudWidgetCooldowns(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    private fun lines(player: Player): List<Component> {
        val now = player.f_19853_.m_46467_()
        // Only entries ending after now are listed; the seconds round up, e.g. 21 ticks left give
        // (21 + 19) / 20 = 2 s and 1 tick gives 1 s.
        return player.rsmc.cooldowns.filterValues { it > now }.map { (key, time) ->
            TranslatableComponent("cooldown.$key").append(TextComponent(": ${(time - now + 19) / 20}s"))
        }
    }

    override fun measure(mc: Minecraft, player: Player) = measureLines(mc, lines(player))

    override fun render(ctx: HudRenderContext) = renderLines(ctx, lines(ctx.player), color)
}
