package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

// The tree keeps no spell selection for a player yet, so there is nothing to show: the widget takes no room.
class HudWidgetSpellSelection(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    override fun measure(mc: Minecraft, player: Player) = 0 to 0

    override fun render(ctx: HudRenderContext) {}
}
