package com.teltavel.rsmc.screen.tooltip

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

/**
 * A line of text; with several components (e.g. the names of an ingredient's alternatives) it shows one per second.
 */
class TooltipTextComponent(val components: List<Component>) : TooltipItem {
    constructor(component: Component) : this(listOf(component))

    val current: Component?
        get() = components.getOrNull((System.currentTimeMillis() / 1000L % components.size.coerceAtLeast(1)).toInt())

    private val font get() = Minecraft.m_91087_().f_91062_

    override val width: Int
        get() = components.maxOfOrNull { font.m_92724_(it.m_7532_()) } ?: 0

    override val height: Int
        get() = if (components.isEmpty()) 0 else font.f_92710_

    override fun render(poses: PoseStack, x: Int, y: Int) {
        current?.let { font.m_92763_(poses, it, x.toFloat(), y.toFloat(), -1) }
    }
}
