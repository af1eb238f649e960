/*
 * Draws the slayer panel of the overlay, a translucent box near the left edge. With a task it
 * shows the remaining count, the task name and the reward points. Without one it shows a
 * no-assignment message. The caller passes yOffset to set where the panel sits vertically among
 * other overlays.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.skill.TrackedOverlay
import com.teltavel.rsmc.util.DrawType
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Font
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.gui.GuiUtils

class TrackedSlayerAssignment(private val assignment: SlayerAssignment?) : TrackedOverlay {

    @OnlyIn(Dist.CLIENT)
    override fun render(player: Player, poses: PoseStack, font: Font, yOffset: Int) {
        // A null assignment and an assignment whose slayerTask is null both fall back to the same
        // no-task panel.
        if (assignment == null) {
            renderNoTask(poses, font, yOffset)
            return
        }

        val task = assignment.slayerTask ?: run {
            renderNoTask(poses, font, yOffset)
            return
        }

        val topString = TranslatableComponent("gui.overlay.slayer.assignment", assignment.remaining, task.displayName)
        val botString = TranslatableComponent("gui.overlay.slayer.points", assignment.rewardPoints)

        // translucent black background behind the overlay text
        GuiUtils.drawGradientRect(poses.m_85850_().m_85861_(), 0, START_X, START_X + yOffset, START_X + 78, yOffset + 24, 0x40000000, 0x40000000)

        // The two text lines sit 4 and 14 pixels below yOffset, inside the box whose bottom edge
        // is yOffset + 24.
        RenderUtils.drawText(poses, START_X + 2, yOffset + 4, topString, drawType = DrawType.shadow)
        RenderUtils.drawText(poses, START_X + 2, yOffset + 14, botString, drawType = DrawType.shadow)
    }

    private fun renderNoTask(poses: PoseStack, font: Font, yOffset: Int){
        val topString = TranslatableComponent("gui.overlay.slayer.no_assignment")

        GuiUtils.drawGradientRect(poses.m_85850_().m_85861_(), 0, START_X, START_X + yOffset, START_X + 78, 24 + yOffset, 0x40000000, 0x40000000)

        // The single no-task line is drawn in white, 8 pixels below yOffset.
        font.m_92763_(poses, topString, START_X + 2f, yOffset + 8f, 0xFFFFFF)
    }

    companion object {
        private const val START_X = 2
    }
}
