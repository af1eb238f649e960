/*
 * Draws a non-clickable scrolling list of equipment stat bonuses, one 18-pixel row per stat. It
 * calls getStats on every size query and every row render, so rows follow the current values. Each
 * row shows a signed value and the stat's name, in red or green.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.screen.scrolling.RSMCGuiScrollingList
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.TextComponent

class ScreenEquipmentStatsList(
    xPos: Int,
    yPos: Int,
    private val getStats: () -> List<Pair<EquipmentStat, Int>>
) : RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, STAT_HEIGHT) {
    companion object {
        private const val STAT_HEIGHT: Int = 18
        private const val HEIGHT = 112
        private const val WIDTH = 88
    }

    override fun getSize(): Int {
        return getStats().size
    }

    override fun elementClicked(index: Int, button: Int) {
        // not clickable
    }

    override fun elementMouseOver(
        poses: PoseStack,
        index: Int,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {}

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        // The list is fetched again for each row; getOrNull skips the row when the index is past
        // the end, as when the list shrank after getSize ran.
        val (stat, value) = getStats().getOrNull(index) ?: return
        // Zero and positive values gain a plus sign (5 → "+5", 0 → "+0"), and negatives already
        // carry their minus (-3 → "-3").
        val text = when {
            value < 0 -> "$value"
            else -> "+$value"
        }

        val color = when {
            value < 0 -> Colors.red.dark
            else -> Colors.green.dark
        }

        val offset = 34;
        RenderUtils.drawText(
            poses,
            x + 2, y + 5,
            TextComponent(text),
            color,
            Scaling.fit(WIDTH - 4, 1f)
        )
        RenderUtils.drawText(
            poses,
            x + 2 + offset, y + 5,
            stat.displayName,
            color,
            Scaling.fit(WIDTH - 38, 1f)
        )
    }


}
