/*
 * Draws each element as centred text from title, scaled by Scaling.fit to availableWidth; the x
 * offset of 2 plus half that width centres it in a span starting two pixels in.
 */
package com.teltavel.rsmc.screen.scrolling

import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.network.chat.Component

public open class SimpleScrollingElementRenderer<T>(private val availableWidth: Int, private val title: (T) -> Component)
    :ScrollingListElementProcessor<T> {

    override fun render(poses: PoseStack, element: T, x: Int, y: Int) {
        RenderUtils.drawText(poses, x + 2 + availableWidth / 2, y + 5, title(element), scaling = Scaling.fit(availableWidth, 1f), align = Align.center)
    }
}
