package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import java.awt.Color
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

/** The air bar, shown (as in vanilla) only while the player is short of air. */
class HudWidgetAirPoints(title: Component, config: RSMCConfig.Ui.Config, color: Color) :
    HudWidgetPointsBase(title, config, color, listOf({ it.m_20146_() < it.m_6062_() })) {
    override fun getCurrent(player: Player) = player.m_20146_().coerceAtLeast(0).toFloat()
    override fun getMax(player: Player) = player.m_6062_().toFloat()
}
