/*
 * Draws each Component in a scrolling list, centred in a column availableWidth wide, 2 px right of
 * and 1 px below the element's corner, and scaled with Scaling.fit so it fits that width.
 */
package com.teltavel.rsmc.mobvariant.bestiary

import com.teltavel.rsmc.screen.scrolling.ScrollingListElementProcessor
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.Component

class ComponentProcessor(private val availableWidth: Int) : ScrollingListElementProcessor<Component> {
    override fun render(poses: PoseStack, element: Component, x: Int, y: Int) {
        RenderUtils.drawText(
            poses,
            x + 2 + availableWidth / 2,
            y + 1,
            element,
            scaling = Scaling.fit(availableWidth, 1f),
            align = Align.center
        )
    }
}
