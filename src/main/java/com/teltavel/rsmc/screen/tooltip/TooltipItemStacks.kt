/*
 * Draws item stacks in a grid of 18-pixel cells filled row by row; by default there are as many
 * columns as stacks, giving one row. Each cell cycles through its alternatives by the wall-clock
 * second, so all the cells switch at the same moments.
 */
package com.teltavel.rsmc.screen.tooltip

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.world.item.ItemStack

/**
 * A grid of item slots, [columns] wide; each slot shows its alternatives one per second.
 */
class TooltipItemStacks(val stacks: List<List<ItemStack>>, private val columns: Int = stacks.size) : TooltipItem {

    /**
     * Ceiling division: 5 stacks in 2 columns give 3 rows, and 0 or fewer columns give no rows.
     */
    private val rows get() = if (columns <= 0) 0 else (stacks.size + columns - 1) / columns

    override val width: Int get() = columns.coerceAtLeast(0) * SLOT

    override val height: Int get() = rows * SLOT

    override fun render(poses: PoseStack, x: Int, y: Int) {
        val itemRenderer = Minecraft.m_91087_().itemRenderer
        val second = System.currentTimeMillis() / 1000L
        stacks.forEachIndexed { index, alternatives ->
            if (alternatives.isEmpty()) return@forEachIndexed
            // E.g. 3 alternatives at second 7 show index 7 % 3 = 1.
            val stack = alternatives[(second % alternatives.size).toInt()]
            // The cell's origin is found from the index in row-major order, then inset by 1 pixel.
            itemRenderer.renderAndDecorateItem(stack, x + index % columns * SLOT + 1, y + index / columns * SLOT + 1)
        }
    }

    companion object {
        private const val SLOT = 18

        /** One slot per stack, without alternatives. */
        fun single(stacks: List<ItemStack>) = TooltipItemStacks(stacks.map { listOf(it) })
    }
}
