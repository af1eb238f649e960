/*
 * Shows crafting results as a scrolling list of 18-pixel rows, 144 pixels wide and seven rows
 * tall, each row showing the first output item's icon and name. Row data comes from getResults on
 * each call. A click records the row locally for highlighting and forwards it to the owning
 * ScreenMobileCrafting, and holding Shift while hovering shows the recipe's tooltip.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.screen.scrolling.RSMCGuiScrollingList
import com.teltavel.rsmc.util.RenderUtils
import com.teltavel.rsmc.util.Scaling
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.screens.Screen
import net.minecraftforge.client.RenderProperties

class ScreenMobileCraftingRecipeList(
    xPos: Int,
    yPos: Int,
    private val screen: ScreenMobileCrafting,
    private val getResults: () -> List<CraftingResult>
) : RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, ELEMENT_HEIGHT) {
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private var selectedIndex = 0
    companion object {
        private const val ELEMENT_HEIGHT: Int = 18
        private const val HEIGHT = 18*7
        private const val WIDTH = 18*8
    }

    override fun getSize(): Int {
        return getResults().size
    }

    override fun elementClicked(index: Int, button: Int) {
        selectedIndex = index
        screen.selectIndex(index)
    }

    override fun elementMouseOver(
        poses: PoseStack,
        index: Int,
        mouseX: Int,
        mouseY: Int,
        screenWidth: Int,
        screenHeight: Int
    ) {
        // Tooltips appear only while Shift is held; otherwise hovering a row draws nothing extra.
        if (!Screen.hasShiftDown()) {
            return;
        }

        val result = getResults().getOrNull(index) ?: return
        result.recipeResult?.let { recipe ->
            recipe.tooltip?.let { tooltip ->
                val borderColor = Colors.blue
                val backgroundColor = Colors.cyan
                val borderEnd =
                    ((backgroundColor.base and 0xFEFEFE) shr 1 or backgroundColor.base) and 0xFF000000.toInt()
                tooltip.render(
                    poses,
                    mouseX,
                    mouseY,
                    screenWidth,
                    screenHeight,
                    borderColor.dark,
                    backgroundColor.base,
                    borderEnd
                )
            }
        }
    }

    override fun renderElement(poses: PoseStack, index: Int, x: Int, y: Int) {
        val result = getResults().getOrNull(index) ?: return
        // A translucent green overlay (alpha 0x30) across the full row width marks the selected
        // entry.
        if (index == selectedIndex) {
            Gui.fill(poses, x, y, x + WIDTH, y + ELEMENT_HEIGHT, 0x3000FF00)
        }

        // result icon
        RenderSystem.enableDepthTest()
        // The shader colour is reset to white so the item icon is not tinted by a colour left over
        // from earlier drawing.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
        val stack = result.recipeResult.output.first()
        val itemRenderer = Minecraft.getInstance().itemRenderer
        itemRenderer.renderAndDecorateItem(stack, x + 1, y + 1)
        // Count decorations are drawn only for stacks of more than one, using the item's own
        // render-properties font or, failing that, the game font.
        if (stack.count > 1) {
            val font = RenderProperties.get(stack).getFont(stack) ?: Minecraft.getInstance().font
            itemRenderer.renderGuiItemDecorations(font, stack, x + 1, y + 1)
        }

        // result title
        RenderUtils.drawText(
            poses,
            x + 2 + 34, y + 5,
            stack.hoverName,
            scaling = Scaling.fit(WIDTH - 38, 1f)
        )
    }

}
