/*
 * Draws a guide icon at a screen position; the shared empty instance draws nothing.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.mojang.blaze3d.vertex.PoseStack

interface GuideIcon {
    fun render(poses: PoseStack, x: Int, y: Int)

    companion object {
        val empty = object : GuideIcon {
            override fun render(poses: PoseStack, x: Int, y: Int) {
            }
        }

    }
}
