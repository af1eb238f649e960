/*
 * Lists scripts by name in a scrolling list: each row draws the pair's string centred and scaled
 * to availableWidth. Hovering shows a tooltip with the ScriptDef's name followed by one "key =
 * value" line for each of its properties. The tooltip appears only when Screen.m_96638_() returns
 * true.
 */
package com.teltavel.rsmc.mobvariant.bestiary

import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.screen.scrolling.ScrollingListElementProcessor
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.TextComponent

class ScriptProcessor(private val availableWidth: Int) : ScrollingListElementProcessor<Pair<String, ScriptDef>> {
    override fun render(poses: PoseStack, element: Pair<String, ScriptDef>, x: Int, y: Int) {
        RenderUtils.drawText(
            poses,
            x + 2 + availableWidth / 2,
            y + 1,
            TextComponent(element.first),
            scaling = Scaling.fit(availableWidth, 1f),
            align = Align.center
        )
    }

    override fun mouseOver(
        poses: PoseStack,
        element: Pair<String, ScriptDef>,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {
        if (!Screen.m_96638_()) {
            return
        }

        val color1 = 0xFF000000.toInt()
        val color2 = 0xFFFFFF
        // With color2 at 0xFFFFFF, the steps give 0xFEFEFE, then 0x7F7F7F, then 0xFFFFFF, and
        // masking with 0xFF000000 leaves color3 at 0.
        val color3 = (((color2 and 0xFEFEFE) shr 1) or color2) and 0xFFFFFF.inv()

        Tooltip(buildList {
            this += TooltipTextComponent(TextComponent(element.second.name))

            // A null properties map adds no lines, so the tooltip then shows the name alone.
            element.second.properties?.forEach { (key, value) ->
                this += TooltipTextComponent(TextComponent("$key = $value"))
            }
        }).render(poses, mouseX, mouseY, screenWidth, screenHeight, color1, color2, color3)
    }
}
