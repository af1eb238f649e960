package com.teltavel.rsmc.client.gui.hud

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.world.entity.player.Player

/** What a [HudElement] renders with; [x], [y] is its top-left corner on screen (the pose is already moved there). */
class HudRenderContext(
    val mc: Minecraft,
    val player: Player,
    val poses: PoseStack,
    val partialTick: Float,
    var x: Int,
    var y: Int,
)
