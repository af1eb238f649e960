/*
 * Shows the worn stacks as one line of slots: stacks() collects them, slotGrid sizes that line
 * from their count and the armour HUD style, and render lays them out along the same axis.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/** The worn items of the slots enabled in RSMCConfig.ArmorHud, in a column or row (its style). */
class HudWidgetArmor(val title: Component, override val config: RSMCConfig.Ui.Config, val color: Color) : HudElement {
    /**
     * Follows EquipmentSlot order; slots for which getStackFromSlot returns null, and stacks where
     * m_41619_ is true, are dropped.
     */
    private fun stacks(): List<ItemStack> =
        EquipmentSlot.values().mapNotNull { ArmorHudUtils.getStackFromSlot(it)?.takeUnless(ItemStack::m_41619_) }

    override fun measure(mc: Minecraft, player: Player) = slotGrid(stacks().size, RSMCConfig.ArmorHud.style.get())

    override fun render(ctx: HudRenderContext) {
        val vertical = RSMCConfig.ArmorHud.style.get() == RSMCConfig.Style.VERTICAL
        stacks().forEachIndexed { i, stack ->
            val x = if (vertical) 2 else 2 + i * SLOT
            val y = if (vertical) 2 + i * SLOT else 2
            ArmorHudUtils.drawSlotBg(x, y, ctx.poses)
            // These calls take no pose, so the widget's corner ctx.x, ctx.y is added here, while
            // drawSlotBg draws through the moved pose.
            ctx.mc.itemRenderer.renderAndDecorateItem(stack, ctx.x + x, ctx.y + y)
            ctx.mc.itemRenderer.renderGuiItemDecorations(ctx.mc.f_91062_, stack, ctx.x + x, ctx.y + y)
        }
    }
}

internal const val SLOT = 18

/** Size of [count] slots in a column (VERTICAL) or row. */
internal fun slotGrid(count: Int, style: RSMCConfig.Style, perLine: Int = count) =
    if (count == 0) 0 to 0
    else {
        // Lines are count / perLine rounded up: 27 slots at 9 per line give 3 lines, 164 px along
        // and 56 across.
        val lines = (count + perLine - 1) / perLine
        val along = minOf(count, perLine) * SLOT + 2
        if (style == RSMCConfig.Style.VERTICAL) lines * SLOT + 2 to along else along to lines * SLOT + 2
    }
