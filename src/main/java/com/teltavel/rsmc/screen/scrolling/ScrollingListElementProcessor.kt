package com.teltavel.rsmc.screen.scrolling

import com.mojang.blaze3d.vertex.PoseStack

/**
 * Per-element callbacks for a scrolling list, with empty defaults so implementers override only
 * what they need.
 */
public interface ScrollingListElementProcessor<T> {
    fun render(poses: PoseStack, element: T, x: Int, y: Int) {

    }

    fun onClick(element: T, button: Int) {

    }

    fun mouseOver(poses: PoseStack, element: T, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {

    }
}
