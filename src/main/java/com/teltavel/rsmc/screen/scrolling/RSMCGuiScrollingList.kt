/*
 * Base for a list of equal-height rows showing listHeight / slotHeight rows from index
 * currentScroll, at xPos, yPos relative to a caller-supplied left/top origin. Subclasses supply
 * size, drawing and click handling. drawScreen must run before mouseClicked, since it records
 * hoveredIndex from the mouse and mouseClicked only acts on that recorded row; mouseScrolled moves
 * currentScroll, which drawScreen then reads.
 */
package com.teltavel.rsmc.screen.scrolling

import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.screens.Screen
import kotlin.math.sign

public abstract class RSMCGuiScrollingList(private val xPos: Int,
                                           private val yPos: Int,
                                           public val listWidth: Int,
                                           private val listHeight: Int,
                                           private val slotHeight: Int) {
    private var currentScroll = 0
    /**
     * Null when no drawn row was under the mouse on the last frame; cleared at the start of every
     * drawScreen.
     */
    private var hoveredIndex: Int? = null

    abstract fun getSize(): Int

    abstract fun elementClicked(index: Int, button: Int)

    abstract fun elementMouseOver(poses: PoseStack, index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int)

    abstract fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int)

    fun mouseScrolled(left: Int, top: Int, mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val l = xPos + left
        val r = l + listWidth

        val t = yPos + top
        val b = t + listHeight

        if (mouseX < l || mouseX > r) return false
        if (mouseY < t || mouseY > b) return false

        // Integer division drops a partial row: height 180 and slot 18 give 10 visible rows.
        val itemsInView = listHeight / slotHeight
        val size = getSize()

        if (size <= itemsInView) {
            return false
        } else {
            val scrollMultiplier = (if (Screen.m_96637_()) 10 else 1)
            // Only the sign of amount is used, and positive amount lowers the first shown index,
            // so each event moves 1 row, or 10 when m_96637_ returns true; clamped to
            // 0..size-itemsInView, e.g. 25 items with 10 visible allow 0..15.
            currentScroll = (currentScroll - (scrollMultiplier * amount.sign.toInt()))
                .coerceIn(0, size - itemsInView)
        }

        return true
    }

    fun mouseClicked(button: Int): Boolean {
        if (hoveredIndex != null) {
            elementClicked(hoveredIndex!!, button)
            return true
        }

        return false
    }

    fun drawScreen(poses: PoseStack, left: Int, top: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
        hoveredIndex = null

        //Render elements
        val slotLeft = left + xPos
        val slotRight = slotLeft + listWidth

        //How many elements fit in the list, starting at the scrolled index
        val itemsInView = listHeight / slotHeight
        val size = getSize()

        // Clears any leftover offset once everything fits, so drawing starts at index 0.
        if (size <= itemsInView) {
            currentScroll = 0
        }

        RenderSystem.m_69493_()
        RenderSystem.m_157429_(1f, 1f, 1f, 1f)
        for (index in 0 until itemsInView) {
            val elemIndex = index + currentScroll

            if (elemIndex < size) {
                val slotTop = top + yPos + (index * slotHeight)
                renderElement(poses, elemIndex, slotLeft, slotTop)

                val slotBottom = slotTop + slotHeight

                // Bounds are inclusive, so a mouse on the edge shared by two rows matches both and
                // the lower row, checked later, wins.
                if (slotLeft <= mouseX && mouseX <= slotRight) {
                    if (slotTop <= mouseY && mouseY <= slotBottom) {
                        hoveredIndex = elemIndex
                        Gui.m_93172_(
                            poses,
                            slotLeft,
                            slotTop,
                            slotRight,
                            slotBottom,
                            0x30FFFFFF
                        )
                    }
                }
            }
        }

        if (hoveredIndex != null) {
            elementMouseOver(poses, hoveredIndex!!, mouseX, mouseY, screenWidth, screenHeight)
        }
    }
}
