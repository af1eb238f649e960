package com.teltavel.rsmc.screen.tooltip

import com.mojang.blaze3d.vertex.PoseStack

/**
 * One part of a [Tooltip]: drawn below the previous part.
 */
interface TooltipItem {
    val width: Int
    val height: Int

    fun render(poses: PoseStack, x: Int, y: Int)
}
