/*
 * Shows each of the HUD overlay's elements as a box, placed by RenderUtils.getPosition from the
 * element's measured size and config. Clicks and keys change the elements' config values right
 * away; only the save calls wait until closing, which then returns to parent.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetPointsBase
import com.teltavel.rsmc.eventhandler.ClientGuiRenderHandler
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.TranslatableComponent

/**
 * The HUD layout editor: each enabled HUD element shows as a box where it is drawn; a click selects one, the arrow
 * keys move it (Shift: by 10) and a right click hides or shows it. The offsets are saved on closing.
 */
class ScreenHudPositions(private val parent: Screen?) : Screen(TranslatableComponent("gui.uiEditor")) {
    /**
     * Read again on each use, so the list is always the overlay's current one.
     */
    private val elements get() = ClientGuiRenderHandler.rsmcHudOverlay.elements
    private var selected: HudElement? = null

    override fun m_7856_() {
        m_142416_(Button((f_96543_ - 200) / 2, f_96544_ - 26, 200, 20, CommonComponents.f_130655_) { m_7379_() })
    }

    private fun bounds(element: HudElement): IntArray {
        val player = f_96541_?.f_91074_
        // Without a player nothing is measured, and every box falls back to MIN_SIZE.
        val (w, h) = if (player != null) element.measure(f_96541_!!, player) else 0 to 0
        // Empty widgets still get a box to grab
        val (width, height) = w.coerceAtLeast(MIN_SIZE) to h.coerceAtLeast(MIN_SIZE)
        val (x, y) = RenderUtils.getPosition(width, height, element.config)
        // Returned as {x0, y0, x1, y1} with right and bottom exclusive, e.g. an 8x8 box at (10,
        // 20) gives {10, 20, 18, 28}.
        return intArrayOf(x, y, x + width, y + height)
    }

    override fun m_6375_(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Widgets such as the Done button get the click first.
        if (super.m_6375_(mouseX, mouseY, button)) return true
        // lastOrNull takes the last match in list order, which is the box drawn last and so on
        // top.
        val hit = elements.lastOrNull { bounds(it).let { b -> mouseX >= b[0] && mouseX < b[2] && mouseY >= b[1] && mouseY < b[3] } }
            ?: return false
        // Button 1 flips enabled without selecting; any other button selects the element.
        if (button == 1) hit.config.enabled.set(!hit.config.enabled.get()) else selected = hit
        return true
    }

    override fun m_7933_(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // With nothing selected, every key goes to the superclass.
        val element = selected ?: return super.m_7933_(keyCode, scanCode, modifiers)
        val step = if (m_96638_()) 10.0 else 1.0
        val (x, y) = element.config.offset
        // 262 and 263 change x and 264 and 265 change y, each by step; any other key falls
        // through.
        when (keyCode) {
            262 -> x.set(x.get() + step)
            263 -> x.set(x.get() - step)
            264 -> y.set(y.get() + step)
            265 -> y.set(y.get() - step)
            else -> return super.m_7933_(keyCode, scanCode, modifiers)
        }
        return true
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        m_7333_(poses)
        for (element in elements) {
            val (x0, y0, x1, y1) = bounds(element)
            // Selection is checked before enabled, so a selected hidden element still shows the
            // selection colour.
            val color = when {
                element == selected -> 0x80FFFF00.toInt()
                element.config.enabled.get() -> 0x8000FF00.toInt()
                else -> 0x80FF0000.toInt()
            }
            GuiComponent.m_93172_(poses, x0, y0, x1, y1, color)
            (element as? HudWidgetPointsBase)?.let { RenderUtils.drawText(poses, x0, y0, it.title) }
        }
        RenderUtils.drawText(poses, f_96543_ / 2, 10, f_96539_, align = Align.center)
        // The superclass draws last, putting the Done button above the boxes.
        super.m_6305_(poses, mouseX, mouseY, partialTick)
    }

    override fun m_7379_() {
        // Saves every element, whether it was changed or not.
        elements.forEach { it.config.enabled.save(); it.config.offset.first.save(); it.config.offset.second.save() }
        f_96541_?.m_91152_(parent)
    }

    companion object {
        private const val MIN_SIZE = 8
    }
}
