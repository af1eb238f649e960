package com.teltavel.rsmc.skill

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Font
import net.minecraft.world.entity.player.Player

/**
 * Something drawn in the corner of the screen while it is tracked.
 */
interface TrackedOverlay {
    fun render(player: Player, poses: PoseStack, font: Font, yOffset: Int)
}
