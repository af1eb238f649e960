/*
 * Hands HUD drawing to the player's mob variant, if there is one, passing the player, its level,
 * the pose, the partial tick and two values read from the window. measure reports 0 x 0 whatever
 * the variant draws.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

/** What the player's minigame (a mob variant script of the player, e.g. Barrows) draws with onRenderHud. */
class HudWidgetMinigames(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    override fun measure(mc: Minecraft, player: Player) = 0 to 0

    override fun render(ctx: HudRenderContext) {
        val window = ctx.mc.m_91268_()
        ctx.player.rsmc.variant?.onRenderHud(ctx.player, ctx.player.f_19853_, ctx.poses, ctx.partialTick, window.m_85445_(), window.m_85446_())
    }
}
