package com.teltavel.rsmc.screen.tooltip

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.Component

/**
 * A box of [TooltipItem]s drawn beside the mouse. Built from a list, or from a function read each time it is drawn.
 */
class Tooltip(private val getItems: () -> List<TooltipItem>) {
    constructor(items: List<TooltipItem>) : this({ items })

    val items: List<TooltipItem> get() = getItems()

    // Colours as the callers pass them: background, then the border's top colour and its darker bottom colour
    fun render(
        poses: PoseStack,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int,
        background: Int,
        borderStart: Int,
        borderEnd: Int,
        additional: List<TooltipItem> = emptyList()
    ) {
        val items = (getItems() + additional).filter { it.height > 0 }
        if (items.isEmpty()) return
        val width = items.maxOf { it.width }
        val height = items.sumOf { it.height } + (items.size - 1) * SPACING

        // Right of the mouse, or left of it if it would leave the screen
        var x = mouseX + 12
        if (x + width + 4 > screenWidth) x = mouseX - 16 - width
        val y = (mouseY - 12).coerceAtMost(screenHeight - height - 4).coerceAtLeast(4)

        poses.m_85836_()
        poses.m_85837_(0.0, 0.0, 400.0)
        GuiComponent.m_93172_(poses, x - 3, y - 4, x + width + 3, y + height + 4, background)
        GuiComponent.m_93172_(poses, x - 4, y - 3, x + width + 4, y + height + 3, background)
        GuiComponent.m_93172_(poses, x - 3, y - 3, x + width + 3, y - 2, borderStart)
        GuiComponent.m_93172_(poses, x - 3, y - 2, x - 2, y + height + 2, borderStart)
        GuiComponent.m_93172_(poses, x + width + 2, y - 2, x + width + 3, y + height + 2, borderEnd)
        GuiComponent.m_93172_(poses, x - 3, y + height + 2, x + width + 3, y + height + 3, borderEnd)
        var current = y
        items.forEach {
            it.render(poses, x, current)
            current += it.height + SPACING
        }
        poses.m_85849_()
    }

    companion object {
        private const val SPACING = 2

        fun one(component: Component) = Tooltip(listOf(TooltipTextComponent(component)))

        fun mapped(components: List<Component>) = Tooltip(components.map { TooltipTextComponent(it) })
    }
}
