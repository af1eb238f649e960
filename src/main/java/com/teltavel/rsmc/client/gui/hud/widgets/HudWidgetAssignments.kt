/*
 * Shows the player's current slayer assignment in a fixed 82 x 26 box and takes no room while
 * there is none. Both measure and render check isShown, and render builds a new
 * TrackedSlayerAssignment on each call, drawn at a y offset of 0.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.slayer.TrackedSlayerAssignment
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

/** The player's slayer assignment, drawn by [TrackedSlayerAssignment] while there is one. */
class HudWidgetAssignments(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    private fun isShown(player: Player) = player.rsmc.slayer.currentAssignment != null

    override fun measure(mc: Minecraft, player: Player) = if (isShown(player)) 82 to 26 else 0 to 0

    override fun render(ctx: HudRenderContext) {
        if (!isShown(ctx.player)) return
        TrackedSlayerAssignment(ctx.player.rsmc.slayer.currentAssignment).render(ctx.player, ctx.poses, ctx.mc.f_91062_, 0)
    }
}
