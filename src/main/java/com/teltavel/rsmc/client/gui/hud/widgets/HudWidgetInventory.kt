/*
 * Draws the main inventory as a 3 x 9 grid of items over a background box. measure sizes it with
 * slotGrid, and render reuses that size for the box and places each stack by its line and its
 * place along the line.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.toColor
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiComponent
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player

/** The 27 main inventory slots (not the hotbar), 9 to a row (HORIZONTAL) or a column (VERTICAL). */
class HudWidgetInventory(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    override fun measure(mc: Minecraft, player: Player) = slotGrid(SLOTS, RSMCConfig.InventoryHud.style.get(), PER_LINE)

    override fun render(ctx: HudRenderContext) {
        val (width, height) = measure(ctx.mc, ctx.player)
        // Uses the configured background colour when toColor parses it, otherwise the widget's
        // colour.
        val background = RSMCConfig.InventoryHud.background.get().toColor() ?: color
        GuiComponent.m_93172_(ctx.poses, 0, 0, width, height, background.rgb)
        val vertical = RSMCConfig.InventoryHud.style.get() == RSMCConfig.Style.VERTICAL
        val items = ctx.player.inventory.items
        for (i in 0 until SLOTS) {
            // Reads entries 9 to 35 of items; stacks for which m_41619_ is true leave their place
            // empty on the background.
            val stack = items[PER_LINE + i]
            if (stack.m_41619_()) continue
            val line = i / PER_LINE
            val along = i % PER_LINE
            val x = 2 + (if (vertical) line else along) * SLOT
            val y = 2 + (if (vertical) along else line) * SLOT
            ctx.mc.itemRenderer.renderAndDecorateItem(stack, ctx.x + x, ctx.y + y)
            ctx.mc.itemRenderer.renderGuiItemDecorations(ctx.mc.f_91062_, stack, ctx.x + x, ctx.y + y)
        }
    }

    companion object {
        private const val SLOTS = 27
        private const val PER_LINE = 9
    }
}
