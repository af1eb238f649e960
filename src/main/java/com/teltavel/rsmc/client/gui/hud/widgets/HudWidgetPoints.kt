/*
 * A points bar whose current and maximum values come from the two functions given at construction,
 * so a bar needs no subclass of its own; visibility still comes from the filters.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import java.awt.Color
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

/** A points bar read through two functions of the player. */
class HudWidgetPoints(
    title: Component,
    config: RSMCConfig.Ui.Config,
    color: Color,
    filters: List<(Player) -> Boolean>,
    private val current: (Player) -> Float,
    private val max: (Player) -> Float,
) : HudWidgetPointsBase(title, config, color, filters) {
    override fun getCurrent(player: Player) = current(player)
    override fun getMax(player: Player) = max(player)
}
