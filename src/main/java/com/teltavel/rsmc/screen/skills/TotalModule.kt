/*
 * Draws a summary tile with a fixed "total" line above a label-specific line, both centred 17
 * pixels in from x. Its tooltip calls displayValue on every access, so the figure shown is always
 * current. Only a left click while Screen.m_96638_() is true is consumed, and it requests the
 * leaderboard for this tile's type.
 */
package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.leaderboard.RequestTotalLeaderboard
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.Leaderboards
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack

import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class TotalModule(
    override val color: Int,
    private val label: String,
    private val type: Leaderboards.Type,
    private val displayValue: () -> String
) : SkillGuiModule {
    override fun render(poses: PoseStack, x: Int, y: Int) {
        RenderUtils.drawText(poses, x + 17, y + 1, TranslatableComponent("tooltip.total.total"), Colors.red.base, align = Align.center)
        RenderUtils.drawText(poses, x + 17, y + 9, TranslatableComponent("tooltip.total.$label"), Colors.red.base, align = Align.center)
    }

    /**
     * label picks both the tooltip.total.$label key used in render and the
     * tooltip.total.format.$label key used here.
     */
    override val tooltip: List<TranslatableComponent> get() {
        return listOf(TranslatableComponent("tooltip.total.format.$label", displayValue.invoke()))
    }

    override fun click(skills: ScreenSkills, player: Player, mouseButton: Int): Boolean {
        // Any other button, or a left click while Screen.m_96638_() is false, returns false and is
        // left to the caller.
        if (mouseButton != 0) return false
        if (!Screen.m_96638_()) return false
        RSMCPacketHandler.sendToServer(RequestTotalLeaderboard(type))
        return true
    }
}
