/*
 * Measures and draws strings by calling members reached from Minecraft.m_91087_(), drawing at
 * float coordinates under the given pose stack.
 */
package com.teltavel.rsmc.scripting

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft

object RenderHooks {
    fun getStringWidth(text: String): Int = Minecraft.m_91087_().f_91062_.m_92895_(text)

    fun drawString(poses: PoseStack, text: String, x: Float, y: Float, color: Int) {
        Minecraft.m_91087_().f_91062_.m_92750_(poses, text, x, y, color)
    }
}
