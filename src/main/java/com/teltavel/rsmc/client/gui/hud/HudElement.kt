package com.teltavel.rsmc.client.gui.hud

import com.teltavel.rsmc.RSMCConfig
import net.minecraft.client.Minecraft
import net.minecraft.world.entity.player.Player

/**
 * One widget of the RSMC HUD. The overlay measures it, places it by its [config] and renders it with the pose
 * moved to its top-left corner.
 */
interface HudElement {
    val config: RSMCConfig.Ui.Config

    /** Width and height in GUI pixels. */
    fun measure(mc: Minecraft, player: Player): Pair<Int, Int>

    fun render(ctx: HudRenderContext)
}
