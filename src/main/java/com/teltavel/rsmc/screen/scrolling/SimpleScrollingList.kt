/*
 * Adapts a list supplier to the base scrolling list. The visible height is the row height times
 * the row count, for example 20 × 5 = 100. Size, clicks, hover and row drawing each fetch the list
 * again and pass the element at that index to the processor.
 */
package com.teltavel.rsmc.screen.scrolling

import com.mojang.blaze3d.vertex.PoseStack

class SimpleScrollingList<T>(
	xPos: Int,
	yPos: Int,
	elementWidth: Int,
	elementHeight: Int,
	elementCount: Int,
	private val processor: ScrollingListElementProcessor<T>,
	private val getElements: () -> List<T>,
	) : RSMCGuiScrollingList(
	xPos,
	yPos,
	elementWidth,
	elementHeight * elementCount,
	elementHeight
) {
	/**
	 * This re-runs the supplier on every access, so a size read and a later lookup can see
	 * different lists if the supplier's result changes between them.
	 */
	private val elements get() = getElements()

	override fun getSize(): Int {
		return elements.count()
	}

	override fun elementClicked(index: Int, button: Int) {
		process(index) { processor, it -> processor.onClick(it, button) }
	}

	override fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
		process(index) { processor, it -> processor.mouseOver(poses, it, mouseX, mouseY, screenWidth, screenHeight) }
	}

	override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
		process(index) { processor, it -> processor.render(poses, it, x, y) }
	}

	/**
	 * An index outside the list fetched at this moment is ignored, so a list that shrank after the
	 * size was read does not throw.
	 */
	private inline fun process(index: Int, process: (ScrollingListElementProcessor<T>, T) -> Unit) {
		elements.getOrNull(index)?.let { process(processor, it) }
	}
}
