/*
 * Stacks one 120 px wide, 24 px tall row per tracked skill overlay, each overlay drawing itself at
 * its row's y offset; with no tracked skills the widget takes no room.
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

/** The experience of the tracked skills (right-click in the skills screen), one [com.teltavel.rsmc.skill.TrackedSkillOverlay] each. */
class HudWidgetExpBar(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    override fun measure(mc: Minecraft, player: Player): Pair<Int, Int> {
        val count = player.rsmc.skills.trackedSkillOverlays.size
        // Three tracked skills give 120 x 72.
        return if (count == 0) 0 to 0 else WIDTH to count * ROW_HEIGHT
    }

    override fun render(ctx: HudRenderContext) {
        // Row i is drawn at y = i * 24, which matches the height measure reports.
        ctx.player.rsmc.skills.trackedSkillOverlays.forEachIndexed { i, overlay ->
            overlay.render(ctx.player, ctx.poses, ctx.mc.f_91062_, i * ROW_HEIGHT)
        }
    }

    companion object {
        private const val WIDTH = 120
        private const val ROW_HEIGHT = 24
    }
}
